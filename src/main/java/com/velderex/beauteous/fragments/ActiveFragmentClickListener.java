/*
 * Closes the city panel of the owning PurchaseFragment on click, and does nothing when that panel
 * is null or not visible.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class ActiveFragmentClickListener implements View.OnClickListener {
	final PurchaseFragment owner;

	ActiveFragmentClickListener(PurchaseFragment owner) {
		this.owner	= owner;
	}

	@Override public void onClick(View v) {
		if (owner.cityPanel == null || !owner.cityPanel.isVisible()) {
			return;
		}

		owner.hideCityPanel();
	}
}
