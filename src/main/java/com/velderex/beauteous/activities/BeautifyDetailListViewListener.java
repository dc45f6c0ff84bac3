package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.XListViewListener;

/**
 * Pull down loads the article and its first floors again; pull up loads the next floors.
 */
class BeautifyDetailListViewListener implements XListViewListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailListViewListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadArticleDetail();
    }

    @Override
    public void onLoadMore() {
        activity.loadFloors(true);
    }
}
