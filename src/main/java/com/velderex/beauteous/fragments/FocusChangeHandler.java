/*
 * Whenever a watched view gains or loses focus, copies the owner fragment's draft into its
 * project, then redraws the fragment.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class FocusChangeHandler implements View.OnFocusChangeListener {
	final NewRecordFragment owner;
	FocusChangeHandler(NewRecordFragment owner){
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.passDraftToProject();
		owner.refreshView();
	}
}
