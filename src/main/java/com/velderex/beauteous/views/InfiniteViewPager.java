/*
 * A ViewPager that wraps any adapter in an InfiniteAdapter and maps a real item index to a pager
 * position offset by 100 times the real item count, so the first page sits far from position 0.
 * Both setCurrentItem overloads go through this mapping, while setItemDirect passes the index
 * through unchanged.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 无限循环ViewPager 
 */
public class InfiniteViewPager extends ViewPager{
	
	protected InfiniteAdapter adapter;

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InfiniteViewPager(Context context) {
		super(context);
	}
	
	@Override
	public void setCurrentItem(int item) {
		// The one-argument form never animates.
		setCurrentItem(item, false);
	}
	
	/**
	 * 直接指定item，用于特殊情况
	 */
	public void setItemDirect(int item, boolean smoothScroll) {
		// Both branches pass the item straight to the base pager, skipping the offset mapping.
		if (getAdapter() != null) {
			int currentItem = getAdapter().getCount();
			if (currentItem == 0) {
				super.setCurrentItem(item, smoothScroll);
				return;
			}
		}

		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		if (adapter != null) {
			this.adapter = new InfiniteAdapter(adapter);
			super.setAdapter(this.adapter);
			// Setting an adapter jumps at once to real item 0, that is pager position 100 × real
			// count.
			setCurrentItem(0);
		}else{
			super.setAdapter(null);
		}
	}
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// With no pages the item is passed through unchanged.
		if (getAdapter().getCount() == 0) {
			super.setCurrentItem(item, smoothScroll);
			return;
		}

		int wantItem = item;
		int currentItem = 0;
		if (adapter != null) {
			// An index at or past the real count is already a pager position.
			if (item >= adapter.getRealCount()) {
				super.setCurrentItem(item, smoothScroll);
				return;
			}
			currentItem = adapter.getRealCount() * 100;
		}

		// For example, with a real count of 5, item 2 maps to 2 % getCount() + 500, which is 502
		// when the wrapper reports more than 2 pages.
		int realItem = wantItem % getAdapter().getCount() + currentItem;
		super.setCurrentItem(realItem, smoothScroll);
	}
}
