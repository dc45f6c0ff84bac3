package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.XListViewListener;

/**
 * Pulls on my replies: down loads the first page again, up the next one.
 */
class ReplyListListener implements XListViewListener {

    final MyReplyActivity activity;

    ReplyListListener(MyReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        MyReplyActivity.loadNextPage(activity);
    }
}
