/*
 * Keeps the banner view's current page in step with the page selected in the pager.
 */
package com.velderex.beauteous.fragments;

import android.support.v4.view.ViewPager;

class ViewPagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CommunityBoardFragment fragment;

    ViewPagerPageListener(CommunityBoardFragment f) {
        fragment = f;
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores positions past the last block, e.g. with 3 blocks, position 3 or higher is
        // skipped.
        if (position > fragment.blockAdapter.getCount() - 1) {
            return;
        }
        fragment.bannerView.setCurrentPage(position);
    }
}
