/*
 * Hosts a ViewPager of article-style tabs described by a serialized TabItem list in the arguments,
 * with a TabTopIndicator kept in step with it in both directions. Each page change runs selectTab,
 * which moves the indicator and sets the shared header's right button from that tab's TabAction.
 * ArticlePagerAdapter records every fragment it builds, and notifyTabChanged, scrollToTop and
 * updateSelectedIds work on that record to scroll pages or drop articles by id. setHeader must be
 * called before the header reflects the current tab, because selectTab skips header work while the
 * header is null.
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

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ItemViewHolder;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.presenter.ArticleGroupListLoader;
import com.velderex.beauteous.presenter.BaseListLoader;
import com.velderex.beauteous.views.EmptyPageChangeListener;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.TabTopIndicator;
import com.qiyukf.unicorn.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleListTabFragment extends BaseFragment {
	/**
	 * Describes the right-header action of a tab; actionType picks the publish screen in
	 * selectTab, and values other than 0 to 3 do nothing.
	 */
	public static class TabAction implements Serializable {
		public int actionType;
		public String actionUrl;
	}
	
	/**
	 * One tab: type picks the page fragment in ArticlePagerAdapter.getItem, requestType and url
	 * are passed to that fragment, and a null action means no header button.
	 */
	public static class TabItem implements Serializable {
		public int type;
		public String title;
		public int requestType;
		public String url;
		
		public TabAction action;
	}
	
	private ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
	private ViewPager viewPager;
	private TabTopIndicator tabIndicator;
	private ArticlePagerAdapter pagerAdapter;
	
	/**
	 * Shared title bar set from outside through setHeader; selectTab rewrites its right side on
	 * every tab change.
	 */
	ItemViewHolder header; 
	
	ViewPager.OnPageChangeListener pageChangeListener = new EmptyPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
	};
	
	/**
	 * The indicator moves even without a header, but header updates return early until setHeader
	 * has supplied one. An out-of-range position returns before anything changes.
	 */
	protected void selectTab(final int position) {
		if(position >= tabItems.size()) return;
		tabIndicator.moveToTab(position);
		final TabAction action = tabItems.get(position).action;
		if(header == null) return;
		// A tab without an action clears both the right text and the listener, so no click handler
		// from an earlier tab is left behind.
		if(action == null){
			header.showRightText("");
			header.setRightClickListener(null);
		}else{
			header.showRightIcon(R.drawable.btn_title_add);
			SafeClickListener listener = new SafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					int actionType = action.actionType;
					// The login check runs before the publish check and before any navigation, so
					// a user who is not logged in never reaches a publish screen.
					if (AppHelper.requireLogin(mActivity,
							mActivity.getString(R.string.not_login_tip_send_note))) {
						return;
					}
					if (!AppHelper.isPublishForbidden(mActivity)) return;
					// For example, actionType 2 opens the note screen with 3 as its last argument,
					// and actionType 3 opens it with 2.
					switch (actionType) {
					case 0:
						SNSForwardController.toPostArticle(mActivity, 0);
						break;
					case 1:
						SNSForwardController.toPublishBeautify(mActivity, 0, true);
						break;
					case 2:
						SNSForwardController.toSendNoteActivity(mActivity, 0, 3);
						break;
					case 3:
						SNSForwardController.toSendNoteActivity(mActivity, 0, 2);
						break;
					}
				}
			};
			header.setRightClickListener(listener);
		}
	}
	
	/**
	 * Scrolls to the top of one kind of page chosen by position: 1 targets MyBeautifyMainFragment,
	 * 2 targets ListArticleFragment pages with request type 5, and 3 targets those with request
	 * type 4. Other positions do nothing.
	 */
	public void notifyTabChanged(int position) {
		ArrayList<BaseFragment> fragments = pagerAdapter.fragments;
		if(fragments == null) return;
		
		for(Fragment fragment : fragments){
			BaseFragment frag = (BaseFragment) fragment;
			if(position == 1){
				if(frag instanceof MyBeautifyMainFragment){
					MyBeautifyMainFragment beautifyFrag = (MyBeautifyMainFragment) frag;
					beautifyFrag.scrollToTop();
				}
			}else if(position == 3){
				if(frag instanceof ListArticleFragment){
					int requestType = frag.getArguments().getInt("request_type_key");
					if(requestType == 4){
						ListArticleFragment articleFrag = (ListArticleFragment) frag;
						articleFrag.scrollToTop();
					}
				}
			}else if(position == 2){
				if(frag instanceof ListArticleFragment){
					int requestType = frag.getArguments().getInt("request_type_key");
					if(requestType == 5){
						ListArticleFragment articleFrag = (ListArticleFragment) frag;
						articleFrag.scrollToTop();
					}
				}
			}
		}
	}
	
	/**
	 * Indicator taps drive the pager with animation; the pager's own page-change callback then
	 * runs selectTab, so both paths share one update.
	 */
	TabTopIndicator.OnTabSelectListener tabSelectListener = new TabTopIndicator.OnTabSelectListener() {
		@Override
		public void onTabSelected(int position) {
			viewPager.setCurrentItem(position, true);
		}
	};
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The tab list is replaced by the "items" argument; Bundle.getInt returns 0 when
		// "defaultIndex" is absent, so the first tab is shown by default.
		tabItems = (ArrayList<TabItem>) getArguments().getSerializable("items");
		int defaultIndex = getArguments().getInt("defaultIndex");
		
		View contentView = inflater.inflate(R.layout.fragment_article_list_tab_view, container, false);
		tabIndicator = (TabTopIndicator) contentView.findViewById(R.id.tab_top_indicator);
		ArrayList<String> titles = new ArrayList<String>();
		for (TabItem item : tabItems) {
			titles.add(item.title);
		}
		tabIndicator.setTitles(titles);
		tabIndicator.setOnTabSelectListener(tabSelectListener);
		
		viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
		pagerAdapter = new ArticlePagerAdapter(getFragmentManager());
		pagerAdapter.tabs = tabItems;
		// A limit of count minus 1 keeps every page alive once built; with 4 tabs the limit is 3,
		// so swiping never destroys a tab's fragment or its scroll position.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(defaultIndex);
		// selectTab is called directly so the indicator and header match the starting page even
		// when setting the current item fires no page-change callback.
		selectTab(defaultIndex);
		return contentView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible again, the header's right button is reapplied for the current page.
		if (!hidden) {
			int currentIndex = viewPager.getCurrentItem();
			selectTab(currentIndex);
		}
	}
	
	/**
	 * Only the current page is scrolled, and only when it has content; the current index doubles
	 * as an index into the recorded fragment list.
	 */
	public void scrollToTop(){
		if(pagerAdapter == null) return;
		ArrayList<BaseFragment> fragments = pagerAdapter.fragments;
		if(fragments == null) return;
		
		int currentItem = viewPager.getCurrentItem();
		if(currentItem >= fragments.size()) return;
		
		BaseFragment fragment = fragments.get(currentItem);
		if(fragment instanceof ListArticleFragment){
			ListArticleFragment listFrag = (ListArticleFragment) fragment; 
			listFrag.scrollToTopIfNotEmpty();
		}else if(fragment instanceof MyBeautifyMainFragment){
			MyBeautifyMainFragment mainFrag = (MyBeautifyMainFragment) fragment;
			if(mainFrag.listView != null){
				if(mainFrag.adapter != null && !mainFrag.adapter.isEmpty()){
					mainFrag.listView.setSelection(0);
				}
			}
		}
	}
	
	/**
	 * FragmentStatePagerAdapter that builds each tab's fragment from its TabItem and appends it to
	 * fragments for later lookup.
	 */
	class ArticlePagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<TabItem> tabs = new ArrayList<ArticleListTabFragment.TabItem>();
		ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
		
		public ArticlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
    	public int getCount() {
    		return tabs.size();
    	}
    	
    	@Override
    	public Fragment getItem(int position) {
    		// Types 0 to 2 give lazily loading fragments that are recorded. Any other type gets a
    		// blank Fragment that is not recorded, so the scroll and removal methods never reach
    		// it.
    		TabItem item = tabs.get(position);
    		switch (item.type) {
				case 0:
					BaseFragment fragment1 = new MyBeautifyMainFragment();
					fragment1.setIsLazyLoad(true);
					fragments.add(fragment1);
					return fragment1;
				case 1:
					ProductTabListContentFragment fragment = new ProductTabListContentFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("request_type_key", item.requestType);
					bundle.putBoolean("add_footView_key", false);
					bundle.putString("get_url_key", item.url);
					fragment.setArguments(bundle);
					fragment.setIsLazyLoad(true);
					fragments.add(fragment);
					return fragment;
				case 2:
					BaseFragment fragment2;
					fragment2 = ListArticleFragment.newInstance(item.requestType, item.url, false);
	                fragment2.setIsLazyLoad(true);
					fragments.add(fragment2);
					return fragment2;
				default:
					return new Fragment();
			}
    	}
	}
	
	public void setHeader(ItemViewHolder header) {
		this.header = header;
	}
	
	/**
	 * Removes the given article ids from every recorded page that can hold them: group list
	 * loaders behind ListArticleFragment, and MyBeautifyMainFragment through removeArticles.
	 */
	public void updateSelectedIds(ArrayList<Long> ids) {
		if(pagerAdapter == null) return;
		ArrayList<BaseFragment> fragments = pagerAdapter.fragments;
		if(fragments == null) return;
		
		for(BaseFragment fragment : fragments){
			if(fragment instanceof ListArticleFragment){
				ListArticleFragment articleFrag = (ListArticleFragment) fragment;
				BaseListLoader listLoader = articleFrag.presenter;
				if(listLoader != null && (listLoader instanceof ArticleGroupListLoader)){
					ArticleGroupListLoader groupLoader = (ArticleGroupListLoader) listLoader;
					groupLoader.removeByIds(ids);
				}
			}else if(fragment instanceof MyBeautifyMainFragment){
				MyBeautifyMainFragment beautifyFrag = (MyBeautifyMainFragment) fragment;
				beautifyFrag.removeArticles(ids);
			}
		}
	}
	
	/**
	 * Returns the same string as getFragmentName, so the static tag and the instance name stay in
	 * step.
	 */
	public static String getFragmentTag(){
		return "com.velderex.beauteous.fragments.ArticleListTabFragment";
	}
	
	@Override
	public String getFragmentName() {
		return "com.velderex.beauteous.fragments.ArticleListTabFragment"; 
	}
}
