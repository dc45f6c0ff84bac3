package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.XListViewListener;

/**
 * Pulls on the note: down the note and its first page of floors again, up the next page.
 */
class XListRefreshCallback implements XListViewListener {

    final DiscussNoteDetailActivity activity;

    XListRefreshCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestArticle(null);
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
