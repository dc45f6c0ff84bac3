package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.XListViewListener;

/**
 * Pulls on a diary's sequence: down reloads the diary and its first articles, up the next page.
 */
class SequenceLoadListener implements XListViewListener {

    final BeautifySequenceActivity activity;

    SequenceLoadListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSequence();
        activity.loadArticles(false);
    }

    @Override
    public void onLoadMore() {
        activity.loadArticles(true);
    }
}
