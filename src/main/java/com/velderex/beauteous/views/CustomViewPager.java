/*
 * A ViewPager whose swiping can be switched off. While swipeEnabled is false, which is its
 * default, both touch hooks return false, so drags are ignored and pages change only from code.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private boolean swipeEnabled;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewPager(Context context) {
		super(context);
	}

	public void setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
	}

	/**
	 * Keeps every page of the adapter alive, so switching tabs does not reload them.
	 */
	public void setup() {
		// An adapter must be set first. A count of n gives limit n - 1, so every other page stays
		// built.
		setOffscreenPageLimit(getAdapter().getCount() - 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!this.swipeEnabled) {
			return false;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.swipeEnabled) {
			return false;
		}

		return super.onTouchEvent(event);
	}
}
