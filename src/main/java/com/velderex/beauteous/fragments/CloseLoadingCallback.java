/*
 * Volley error listener that, after the base ErrorListener has handled a finished request, tells
 * the owning EditProjectInfoInputFragment to close its loading indicator.
 */
package com.velderex.beauteous.fragments;

import com.android.volley.VolleyError;
import com.velderex.beauteous.network.ErrorListener;

class CloseLoadingCallback extends ErrorListener {
	final EditProjectInfoInputFragment parentFragment;

	CloseLoadingCallback(EditProjectInfoInputFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onRequestFinished(VolleyError errorResponse) {
		super.onRequestFinished(errorResponse);
		parentFragment.closeLoading();
	}
}
