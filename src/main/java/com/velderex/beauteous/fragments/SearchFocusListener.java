/*
 * Whenever the watched view gains or loses focus, copies the record fragment's draft into its
 * project and then refreshes its view.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final NewRecordFragment owner;

	SearchFocusListener(NewRecordFragment newRecordFragment) {
		owner = newRecordFragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.passDraftToProject();
		owner.refreshView();
	}
}
