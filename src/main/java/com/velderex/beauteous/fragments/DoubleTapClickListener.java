/*
 * Counts taps on the owning CommunityFragment and scrolls its content to the top on a second tap
 * that comes within the double-tap timeout.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.view.ViewConfiguration;

class DoubleTapClickListener implements View.OnClickListener {
	final CommunityFragment owner;

	DoubleTapClickListener(CommunityFragment owner) {
		this.owner	= owner;
	}

	@Override public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		owner.tapCount++;
		// Trace: the first tap sets the count to 1 and stores its time. A second tap inside the
		// timeout reaches count 2, scrolls and resets. A second tap that comes too late resets
		// both values and is itself discarded.
		if (owner.lastTapTime != 0
		                && (Math.abs(currentTime - owner.lastTapTime)) > ViewConfiguration
		                .getDoubleTapTimeout()) {
			owner.lastTapTime	= 0;
			owner.tapCount	= 0;
		} else if (owner.tapCount == 2) {
			owner.contentFragment.scrollToTopIfNotEmpty();
			owner.lastTapTime	= 0;
			owner.tapCount	= 0;
		} else
			owner.lastTapTime	= currentTime;
	}
}
