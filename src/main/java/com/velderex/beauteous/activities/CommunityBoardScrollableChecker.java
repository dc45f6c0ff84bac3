/*
 * Answers the scroll view's vertical-scroll check by asking the pager adapter about the page the
 * ViewPager currently shows, passing the direction unchanged.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.scrollableview.VerticalScrollChecker;

class CommunityBoardScrollableChecker implements VerticalScrollChecker {

    final CommunityDetailBoardActivity activity;

    CommunityBoardScrollableChecker(CommunityDetailBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return activity.pagerAdapter.canScrollVertically(activity.viewPager.getCurrentItem(), direction);
    }
}
