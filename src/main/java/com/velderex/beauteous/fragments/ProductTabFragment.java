/*
 * Builds a tab strip and a pager from the tab list passed in its arguments, one page per tab. The
 * strip and the pager keep each other in step: picking a tab scrolls the pager, and a swipe moves
 * the strip's marker. Each page is a ProductTabListContentFragment, made when the pager asks for
 * it, with the tab's uri as its list URL.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ProductTabItemObject;
import com.velderex.beauteous.views.EmptyPageChangeListener;
import com.velderex.beauteous.views.TabTopIndicator;

import java.util.ArrayList;

/**
 * A product's tabs (ProductTabListActivity): one list of diaries a tab, loaded from the tab's uri,
 * under a strip of the tab names with their group counts.
 */
public class ProductTabFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreateView, and the adapter's count and pages come from it, so
     * it must be set before the adapter is attached.
     */
    ArrayList<ProductTabItemObject> tabItems;
    ViewPager viewPager;
    TabTopIndicator tabIndicator;

    public static ProductTabFragment newInstance(int tabIndex, ArrayList<ProductTabItemObject> tabItems) {
        ProductTabFragment fragment = new ProductTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_product_tab_index", tabIndex);
        bundle.putSerializable("key_product_tab_items", tabItems);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String fragmentTag() {
        return "com.velderex.beauteous.fragments.ProductTabFragment";
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabItems = (ArrayList<ProductTabItemObject>) getArguments().getSerializable("key_product_tab_items");
        View contentView = inflater.inflate(R.layout.fragment_article_list_tab_view, container, false);
        tabIndicator = (TabTopIndicator) contentView.findViewById(R.id.tab_top_indicator);
        ArrayList<String> titles = new ArrayList<String>();
        for (ProductTabItemObject item : tabItems) {
            // The title is the name plus the group count: a tab named A with 12 groups shows
            // "A(12)". Titles follow the list order, as the pages do.
            titles.add(item.getTabName() + "(" + item.getGroupNum() + ")");
        }
        tabIndicator.setTitles(titles);
        // This listener uses viewPager, which is only assigned a few lines below; that works
        // because a tap can only come after onCreateView has returned.
        tabIndicator.setOnTabSelectListener(new TabTopIndicator.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position, true);
            }
        });
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndicator.moveToTab(position);
            }
        });
        int tabIndex = getArguments().getInt("key_product_tab_index");
        // An index past the last tab is ignored and the pager stays on its first page: index 3
        // with three tabs shows tab 0.
        if (tabIndex < tabItems.size()) {
            viewPager.setCurrentItem(tabIndex);
            tabIndicator.moveToTab(tabIndex);
        }
        return contentView;
    }

    /**
     * FragmentStatePagerAdapter can drop pages and ask for them again, so getItem builds a new
     * fragment from tabItems on every call.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            ProductTabListContentFragment fragment = new ProductTabListContentFragment();
            Bundle bundle = new Bundle();
            // Every page uses entry type 20 and no footer view, and only its URL differs.
            bundle.putInt("request_type_key", 20);
            bundle.putBoolean("add_footView_key", false);
            bundle.putString("get_url_key", tabItems.get(position).getUri());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
