/*
 * On click, opens the insurance submission screen for the owning SubmitOrderFragment, passing its
 * insuranceInfo and its commodity's policy product.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.ECForwardController;

class SubmitInsuranceClickListener implements View.OnClickListener {
	final SubmitOrderFragment owner;

	SubmitInsuranceClickListener(SubmitOrderFragment owner) {
		this.owner	= owner;
	}

	@Override public void onClick(View v) {
		ECForwardController.toSubmitInsuranceActivity(owner, owner.insuranceInfo,
		                owner.commodity.getPolicyProduct());
	}
}
