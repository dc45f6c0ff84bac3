/*
 * Click handler that returns the host LoginContainerFragment to its first tab by setting
 * selectedIndex to 0 and showing that tab.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final LoginContainerFragment host;

	ResetClickListener(LoginContainerFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.selectedIndex = 0;
		host.showTab(host.selectedIndex);
	}

}
