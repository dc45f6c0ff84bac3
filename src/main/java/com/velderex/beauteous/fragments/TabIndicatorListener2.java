/*
 * Tab handler for a CommunityBoardFragment: moves the sticky tab indicator to the chosen tab, then
 * saves the list's current scroll state and passes it with the tab index to presenter2's
 * switchTab.
 */
package com.velderex.beauteous.fragments;

import android.os.Parcelable;

import com.velderex.beauteous.presenter.ArticleListPresenter2;
import com.velderex.beauteous.views.TabTopIndicator;

// 分页指示器
class TabIndicatorListener2 implements TabTopIndicator.OnTabSelectListener {
    final CommunityBoardFragment fragment;

    TabIndicatorListener2(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        fragment.stickyTabIndicator.moveToTab(tabIndex);
        ArticleListPresenter2 presenter2 = fragment.presenter2;
        // Captured before switchTab so the presenter receives the scroll position of the tab being
        // left.
        Parcelable contentViewScrollState = fragment.listView.onSaveInstanceState();
        Boolean.valueOf(fragment.scrollOffset <= fragment.headerTabLayout.getHeight() - fragment.headerView.getHeight());
        presenter2.switchTab(contentViewScrollState, tabIndex);
    }
}
