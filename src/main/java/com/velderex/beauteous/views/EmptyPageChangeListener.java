/*
 * Implements the three ViewPager page-change callbacks as no-ops, so a subclass can override only
 * the ones it needs.
 */
package com.velderex.beauteous.views;

import android.support.v4.view.ViewPager;

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

}
