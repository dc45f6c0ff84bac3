/*
 * Click handler for NormalUserHomePageFragment that runs the back action of the owner's mActivity
 * on each click it receives.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class BackClickListener extends SafeClickListener {

	final NormalUserHomePageFragment owner;
	
	BackClickListener(NormalUserHomePageFragment owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onSafeClick(View v) {
		owner.mActivity.onBackPressed();
	}
}
