/*
 * Refresh button for the owning VoucherListFragment: it hides the empty view and triggers the
 * list's refresh.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class RefreshClickListener extends SafeClickListener {
	final VoucherListFragment owner;

	RefreshClickListener(VoucherListFragment owner) {
		this.owner	= owner;
	}

	@Override public void onSafeClick(View v) {
		owner.noDataView.setVisibility(View.INVISIBLE);
		// Posting queues refreshNow on the list's message queue, so it runs after the visibility
		// change instead of inside the click.
		owner.listView.post(new Runnable() {
			@Override
            public void run() {
				owner.listView.refreshNow();
            }
		});
	}
}
