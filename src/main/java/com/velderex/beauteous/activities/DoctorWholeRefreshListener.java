package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.XListView;

/**
 * The whole list arrived with the intent: a pull to refresh or to load more has nothing to fetch
 * and just ends.
 */
class DoctorWholeRefreshListener implements XListView.LoadListener {

    final DoctorWholeActivity activity;

    DoctorWholeRefreshListener(DoctorWholeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.stopLoading();
    }

    @Override
    public void onLoadMore() {
        activity.stopLoading();
    }
}
