/*
 * Answers vertical scroll checks by asking the host's pager adapter about the page currently shown
 * in its ViewPager, passing the direction through unchanged.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.scrollableview.VerticalScrollChecker;

/**
 * 根据当前页判断能否垂直滚动
 *
 */
class PagerScrollDelegate implements VerticalScrollChecker {

	final NormalUserHomePageFragment host;

	PagerScrollDelegate(NormalUserHomePageFragment host) {
		this.host = host;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return host.pagerAdapter.canScrollVertically(host.viewPager.getCurrentItem(),
				direction);
	}
}
