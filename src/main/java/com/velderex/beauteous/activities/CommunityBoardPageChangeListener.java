package com.velderex.beauteous.activities;

import android.support.v4.view.ViewPager;

class CommunityBoardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CommunityDetailBoardActivity activity;

    CommunityBoardPageChangeListener(CommunityDetailBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Together with the tab listener, this keeps the indicator and the pager in step.
        activity.tabIndicator.moveToTab(position);
    }
}
