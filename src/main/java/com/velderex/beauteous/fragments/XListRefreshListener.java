/*
 * Connects the order list's pull-to-refresh to the presenter's refresh, and scrolling to the end
 * to its next-page load.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.views.XListView;

class XListRefreshListener implements XListView.XListViewRefreshListener {
    final OrderListFragment owner;

    XListRefreshListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The presenter must exist, so the listener is only safe after onCreateView has set it.
        owner.dataController.refresh();
    }

    @Override
    public void onLoadMore() {
        owner.dataController.loadNextPage();
    }
}
