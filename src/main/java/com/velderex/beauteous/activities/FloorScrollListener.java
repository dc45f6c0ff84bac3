package com.velderex.beauteous.activities;

import android.view.View;
import android.widget.AbsListView;

/**
 * The top and home buttons show once the floor's first rows have scrolled away.
 */
class FloorScrollListener implements AbsListView.OnScrollListener {

    final DiscussDetailfloorActivity activity;

    FloorScrollListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.topBar.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
