package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.XListViewListener;

/**
 * Pulls on a floor's replies: down the first page again, up the next one.
 */
class FloorLoadListener implements XListViewListener {

    final DiscussDetailfloorActivity activity;

    FloorLoadListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
