/*
 * Presents a wrapped PagerAdapter to a pager as an endless sequence. Every position-taking call
 * maps its position to a real one by modulo, and the other calls pass straight through. Changes
 * signalled by the wrapped adapter are passed on so the pager refreshes.
 */
package com.velderex.beauteous.views;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环适配器: wraps the caller's adapter. With more than one real page the count is
 * Integer.MAX_VALUE and every page position maps to position % getRealCount().
 */
public class InfiniteAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfiniteAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // Changes of the wrapped adapter reach the pager through this one.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        // Example: with 3 real pages, position 7 maps to 1; with no pages it returns 0 instead of
        // dividing by zero.
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // One page or none keeps the real count, so a single page does not loop; two or more give
        // an effectively endless count.
        return realCount > 1 ? Integer.MAX_VALUE : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, getRealPosition(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(getRealPosition(position));
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
