/*
 * Scroll listener for PurchaseFragment that tells the owner's adapter whether the list is near the
 * top, and pauses or resumes Fresco image loading by scroll state.
 */
package com.velderex.beauteous.fragments;

import android.widget.AbsListView;

import com.facebook.drawee.backends.pipeline.Fresco;

class ListScrollListener implements AbsListView.OnScrollListener {
	
	final PurchaseFragment owner;
	
	ListScrollListener(PurchaseFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		if (owner.adapter != null) {
			// Near the top means the first visible row index is 0 or 1; from index 2 on, the flag
			// is cleared. Nothing happens while the owner has no adapter.
			if (firstVisibleItem > 1) {
				owner.adapter.setNearTop(false);
			} else {
				owner.adapter.setNearTop(true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// Image loading is paused while a finger drags and resumed once scrolling is idle. A fling
		// leaves it unchanged.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			Fresco.getImagePipeline().pause();
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Fresco.getImagePipeline().resume();
		}
	}
}
