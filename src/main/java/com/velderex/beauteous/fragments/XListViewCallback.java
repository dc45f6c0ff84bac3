/*
 * List callback for VoucherListFragment that forwards refresh to the owner presenter's refresh and
 * load-more to its loadNextPage.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.views.XListView;

class XListViewCallback implements XListView.XListViewRefreshListener {
	
	final VoucherListFragment owner;
	
	XListViewCallback(VoucherListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.presenter.loadNextPage();
	}

	@Override
	public void onRefresh() {
		owner.presenter.refresh();
	}
}
