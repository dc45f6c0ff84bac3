/*
 * Moves both of the host's tab indicators to the selected page index. The host's indicator fields
 * must be set before the pager reports a selection.
 */
package com.velderex.beauteous.fragments;

import android.support.v4.view.ViewPager;

/**
 * 翻页监听，用于同步滑动指示条的位置
 *
 */
class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {

	final NormalUserHomePageFragment host;

	PagerPageListener(NormalUserHomePageFragment host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
		host.userTabIndicator.setCurrentPosition(position);
		host.tabIndicator.setCurrentPosition(position);
	}
}
