/*
 * Dialog button handler for AboutAppFragment. The positive button passes the owner's mActivity to
 * ECForwardController.toWeixinApp, and the negative button does nothing.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.views.CommonDialog;

class WeixinShareListener implements CommonDialog.ButtonClickListener {
	
	final AboutAppFragment owner;
	
	WeixinShareListener(AboutAppFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPositiveClick() {
		ECForwardController.toWeixinApp(owner.mActivity);
		
	}

	@Override
	public void onNegativeClick() {
	}

}
