/*
 * Opens the publish-beautify deep link for the fragment's order id and then finishes the hosting
 * activity. The order is read in onCreateView before this listener is attached, so it is already
 * set when a tap arrives.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.views.SafeClickListener;

class ReturnFinishClickListener extends SafeClickListener {

	final SubmitReturnStep1Fragment fragment;

	ReturnFinishClickListener(SubmitReturnStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		DeepLinkRouter.openPublishBeautify(fragment.getActivity(), fragment.order.getOrderId());
		// 关闭当前页面
		fragment.mActivity.finish();
	}
}
