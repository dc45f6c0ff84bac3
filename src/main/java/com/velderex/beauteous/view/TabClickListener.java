package com.velderex.beauteous.view;

import android.view.View;

/**
 * Click on one tab of an indicator: marks that tab and tells the indicator's listener.
 */
class TabClickListener implements View.OnClickListener {

	final DiscussTopIndicator indicator;
	final int index;

	TabClickListener(DiscussTopIndicator indicator, int index) {
		this.indicator = indicator;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		indicator.selectTab(index);
		indicator.selectedIndex = index;
		if (indicator.tabListener != null) {
			indicator.tabListener.onTabSelected(index);
		}
	}
}
