/*
 * Click handler for MineFragment that passes the owner's mActivity to
 * LoginForwardController.toBindPhone, so that field must be set before a click arrives.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class BindPhoneClickListener extends SafeClickListener {
	
	final MineFragment owner;
	
	BindPhoneClickListener(MineFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSafeClick(View v) {
		LoginForwardController.toBindPhone(owner.mActivity);
	}
}
