package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling the list past its first rows hides the search bar over it (Back brings it again).
 */
class QuoteArticleScrollListener implements AbsListView.OnScrollListener {

    final QuoteArticleActivity activity;

    QuoteArticleScrollListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 2 && !activity.isSearching && activity.isTopViewShown()) {
            activity.topView.setVisibility(View.INVISIBLE);
        }
    }
}
