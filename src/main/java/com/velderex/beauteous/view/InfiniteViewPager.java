/*
 * A ViewPager that wraps each non-null adapter in an InfiniteAdapter and maps a real page index to
 * a pager position offset by one hundred times the real page count. The remapping goes through
 * setCurrentItem, while setCurrentItemSmooth passes a raw pager position straight to ViewPager.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfiniteViewPager(Context context) {
        super(context);
    }

    protected InfiniteAdapter infiniteAdapter;

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null) {
            this.infiniteAdapter = new InfiniteAdapter(
                    adapter);
            super.setAdapter(infiniteAdapter);
            // This goes through the remapping below, so the first page shown is at position
            // realCount * 100 rather than 0.
            setCurrentItem(0);
        } else {
            super.setAdapter(null);
        }
    }

    /**
     * Both paths call ViewPager's own setCurrentItem, so item is used as a pager position and is
     * not remapped.
     */
    public final void setCurrentItemSmooth(int item) {
        if (getAdapter() != null) {
            if (getAdapter().getCount() == 0) {
                super.setCurrentItem(item, true);
                return;
            }
        }

        super.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Expects an adapter to be set, because getAdapter() is dereferenced directly. An empty
        // adapter passes the index through unchanged.
        if (getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
        } else if (infiniteAdapter != null && item >= infiniteAdapter.getRealCount()) {
            // An index at or past the real count is already a pager position.
            super.setCurrentItem(item, smoothScroll);
        } else {
            // Example: with a real count of 5, item 2 maps to 500 plus (2 modulo the wrapping
            // adapter's count), which is 502 whenever that count is larger than 2.
            item = (infiniteAdapter != null ? infiniteAdapter.getRealCount() * 100 : 0) +
                    item % getAdapter().getCount();
            super.setCurrentItem(item, smoothScroll);
        }

    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

}
