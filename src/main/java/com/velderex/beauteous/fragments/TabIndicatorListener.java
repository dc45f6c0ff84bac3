/*
 * When a tab is picked, moves the header indicator to it and asks presenter2 to switch tabs,
 * passing the list view's saved state along with the position.
 */
package com.velderex.beauteous.fragments;

import com.velderex.beauteous.views.TabTopIndicator;

class TabIndicatorListener implements TabTopIndicator.OnTabSelectListener {
	final CommunityBoardFragment owner;

	TabIndicatorListener(CommunityBoardFragment communityBoardFragment) {
		owner = communityBoardFragment;
	}

	@Override
	public void onTabSelected(int position) {
		owner.headerTabIndicator.moveToTab(position);
		// the result of this comparison is not used
		Boolean.valueOf(owner.scrollOffset <= owner.headerView.getHeight() - owner.headerTabLayout.getHeight());
		// The list state is captured before switching, so it reflects the tab being left.
		owner.presenter2.switchTab(owner.listView.onSaveInstanceState(),position);
	}
}
