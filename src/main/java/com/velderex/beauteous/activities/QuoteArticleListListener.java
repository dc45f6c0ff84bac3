package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.ListScrollListener;

/**
 * Pulls on the quote picker's list: down loads the first page again, up the next one.
 */
class QuoteArticleListListener implements ListScrollListener {

    final QuoteArticleActivity activity;

    QuoteArticleListListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestData(true, 1);
    }

    @Override
    public void onLoadMore() {
        activity.requestData(false, activity.pageNumber + 1);
    }
}
