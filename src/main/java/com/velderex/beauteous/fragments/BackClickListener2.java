/*
 * Turns a click, passed through SafeClickListener, into a back press on the activity of the owning
 * NormalUserHomePageFragment.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class BackClickListener2 extends SafeClickListener {
	final NormalUserHomePageFragment owner;

	BackClickListener2(NormalUserHomePageFragment owner) {
		this.owner = owner;
	}

	@Override public void onSafeClick(View v) {
		owner.mActivity.onBackPressed();
	}
}
