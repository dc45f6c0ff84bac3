package com.velderex.beauteous.fragments;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The "pick a hospital first" tip: either button only closes the dialog, which the dialog does
 * itself.
 */
class DialogCloseListener implements CommonDialog.ButtonClickListener {
	final EditProjectInfoFragment owner;

	DialogCloseListener(EditProjectInfoFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onPositiveClick() {
	}

	@Override
	public void onNegativeClick() {
	}
}
