/*
 * Serves a list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter. Each
 * page's title comes from the fragment itself, and callers can ask whether the fragment at a
 * position can scroll vertically.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velderex.beauteous.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagesAdapter extends FragmentStatePagerAdapter {

    protected final List<BaseFragment> fragments;

    public FragmentPagesAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference, so the pages follow whatever that list holds.
        fragments = fragmentList;
    }

    /**
     * 判断pager里的子child是否能滚动
     * <p>没有页面时返回false</p>
     * @param position pager的位置
     * @param direction 可滚动的方向
     * @return 是否可滚动
     */
    public boolean canScrollVertically(int position, int direction) {
        Boolean can = false;
        // Only the empty case is guarded here, and a null list also counts as empty. A position
        // outside 0 to size minus 1 still throws from List.get.
        if (getCount() != 0)
            can = fragments.get(position).canScrollVertically(direction);
        return can;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentName();
    }
}
