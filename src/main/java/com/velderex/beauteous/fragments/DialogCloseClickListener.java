/*
 * Handles a close click for a SelectBaseItemFragment. It hands the close to the fragment's
 * itemListener when one is set, and otherwise the fragment dismisses itself.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
	final SelectBaseItemFragment owner;

	DialogCloseClickListener(SelectBaseItemFragment selectBaseItemFragment) {
		owner = selectBaseItemFragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemListener != null)
			owner.itemListener.onClose();
		else {
			owner.dismissSelf();
		}
	}
}
