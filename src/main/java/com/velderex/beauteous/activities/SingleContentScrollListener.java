package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.ListScrollListener;

/** The single content list's pulls: down reloads the comments, up loads their next page. */
class SingleContentScrollListener implements ListScrollListener {

    SingleContentScrollListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onRefresh() {
        activity.presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadNextPage();
    }
}
