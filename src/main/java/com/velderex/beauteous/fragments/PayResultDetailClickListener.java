/*
 * Click handler for the pay result screen that opens the detail page for the fragment's order and
 * then finishes the pay result activity.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.views.SafeClickListener;

class PayResultDetailClickListener extends SafeClickListener {
	final PayResultFragment payFragment;

	PayResultDetailClickListener(PayResultFragment payFragment) {
		this.payFragment = payFragment;
	}

	@Override
	public void onSafeClick(View v) {
		ECForwardController.toOrderDetailFromPayResult(payFragment.mActivity,
				payFragment.order.getOrderId());
		payFragment.mActivity.finish();
	}
}
