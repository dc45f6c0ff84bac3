/*
 * Shows coupon lists in a ViewPager, with one CouponListFragment2 per request type read from
 * resources, under a tab indicator kept in step with the pager. Tapping a tab moves the pager, and
 * selecting a page moves the indicator. An index event from ListenerRegistry is stored in
 * pendingTab and handled on the next onResume, where index 0 scrolls the first page to the top.
 * The listener is added in onCreate and removed in onDestroy. initTabData must run before
 * initViews, because initViews reads tabTitles and tabRequestTypes.
 */
package com.velderex.beauteous.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velderex.beauteous.adapter.FragmentPagesAdapter;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.fragments.BaseFragment;
import com.velderex.beauteous.fragments.CouponListFragment2;
import com.velderex.beauteous.views.ECTabTopIndicator;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TabTopIndicator;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

/**
 * Fragment列表
 */
public class MyCouponListActivity extends BaseActivity{

    int[] tabRequestTypes;
    ArrayList<String> tabTitles;

    /**
     * -1 means no index event is waiting.
     */
    int pendingTab = -1;

    ECTabTopIndicator tabIndicator;
    ViewPager viewPager;

    ArrayList<BaseFragment> pageFragments = new ArrayList<BaseFragment>();

    ViewPager.SimpleOnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener(){
        @Override
        public void onPageSelected(int position) {
            tabIndicator.moveToTab(position);
        }
    };

    ListenerRegistry.Listener updateListener = new ListenerRegistry.Listener() {
        @Override
        public void onIndex(int index) {
            // Only stored here; onResume decides what to do with it.
            pendingTab = index;
        }
    };

    private FragmentPagesAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ListenerRegistry.addIndexListener(updateListener);

        initTabData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeIndexListener(updateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int pos = pendingTab;
        if (pos == -1) {
            return;
        }
        // Only index 0 is acted on. Any other index stays in pendingTab, so each resume repeats
        // this check without effect. Nothing happens while the adapter is missing or has no pages.
        if (pos == 0 && null != pagerAdapter && pagerAdapter.getCount() != 0) {
            // The cast holds because every page is built by getListFragment.
            // The adapter returns the page the pager shows, which is the restored fragment after
            // the activity is recreated.
            pagerAdapter.startUpdate(viewPager);
            // startUpdate and finishUpdate bracket instantiateItem, as the PagerAdapter contract
            // requires when asking the adapter for a page.
            Object item = pagerAdapter.instantiateItem(viewPager, 0);
            pagerAdapter.finishUpdate(viewPager);
            CouponListFragment2 page = (CouponListFragment2) item;
            page.scrollToTop();
            // Cleared only after the page has been scrolled, so a skipped resume keeps the
            // request.
            pendingTab = -1;
        }
    }

    /**
     * 设置初始化Tab数据
     */
    protected void initTabData(){
        // Each request type becomes one page in initViews, in array order. Titles come from a
        // separate array and line up with pages only by position.
        tabRequestTypes = this.getResources().getIntArray(R.array.required_provider_types);
        String[] titles = this.getResources().getStringArray(R.array.my_coupon_list_tab_items);

        tabTitles = new ArrayList<String>();
        for (String s : titles) {
            tabTitles.add(s);
        }
    }

    /**
     * 初始化所有页面的控件
     */
    protected void initViews(){
        ItemViewHolder topBarHolder = new ItemViewHolder(findViewById(R.id.relative_header_bar));
        topBarHolder.showLeftIcon(R.drawable.btn_back_selector);
        topBarHolder.hideDivider();
        topBarHolder.setLeftClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        topBarHolder.showHeaderTextRes(R.string.coupon_list_title);
        topBarHolder.showRightIcon(R.drawable.pic_coupon_shopping);
        topBarHolder.setRightClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                ECForwardController.toExchangeCouponActivity(getActivity());
            }
        });

        tabIndicator = (ECTabTopIndicator) findViewById(R.id.markets_type_tab);
        tabIndicator.setTitles(tabTitles);
        tabIndicator.setOnTabSelectListener(new TabTopIndicator.OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabPos) {
                viewPager.setCurrentItem(tabPos);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // These checks stop a repeated initViews call from adding a second set of fragments or
        // replacing the adapter.
        if(pageFragments.isEmpty()){
            for(int requestType : tabRequestTypes){
                pageFragments.add(getListFragment(requestType));
            }
        }

        if (null == pagerAdapter) {
            pagerAdapter = new FragmentPagesAdapter(getSupportFragmentManager(),
                    this, pageFragments);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * Builds a page whose only argument is the request type under "request_type_key". Arguments
     * set this way are kept when the fragment is recreated.
     */
    private CouponListFragment2 getListFragment(int requestType){
        CouponListFragment2 fragment = new CouponListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("request_type_key", requestType);

        fragment.setArguments(bundle);
        return fragment;
    }
}
