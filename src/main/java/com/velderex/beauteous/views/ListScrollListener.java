package com.velderex.beauteous.views;

import android.widget.AbsListView;

/**
 * The older lists' scroll watcher (XListView.setListScrollListener): each scroll and each change
 * of scroll state handed on, as paging screens check for the list's end.
 */
public abstract class ListScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        onListScrollChange(view, scrollState);
    }

    protected abstract void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount);

    protected abstract void onListScrollChange(AbsListView view, int scrollState);
}
