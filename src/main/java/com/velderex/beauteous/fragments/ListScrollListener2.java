/*
 * Scroll listener for the home list that drives its collapsing header. It hides a popup while the
 * list is dragged and restores it when scrolling stops. It tells the adapter whether the top rows
 * are visible. It cross-fades the overlay, mask and shadow views and switches the header text
 * style according to how far the first row has scrolled. Header bar visibility follows the list's
 * header offset.
 */
package com.velderex.beauteous.fragments;

import android.view.View;
import android.widget.AbsListView;

import com.velderex.beauteous.utils.SystemUtils2;

class ListScrollListener2 implements AbsListView.OnScrollListener {

    final HomeSubFragment owner;

    ListScrollListener2(HomeSubFragment arg2) {
        this.owner = arg2;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.owner.popupView != null) {
            // 1 and 0 are AbsListView's touch-scroll and idle states; a fling (2) leaves the popup
            // as it is.
            if (scrollState == 1) {
                this.owner.popupView.onTabsEmpty();
            } else if (scrollState == 0) {
                this.owner.popupView.onTabsLoaded();
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (this.owner.adapter != null) {
            if (firstVisibleItem > 1) {
                this.owner.adapter.setTopVisible(false);
            } else {
                this.owner.adapter.setTopVisible(true);
            }
        }

        // While the filter is open, the header fade is frozen; the adapter flag above still
        // updates.
        if (this.owner.isFilterOpen) {
            return;
        }
        if (firstVisibleItem <= 1) {
            View firstVisibleView = this.owner.listView.getChildAt(0);
            if (firstVisibleView != null) {
                // The banner is 380/750 of the screen width, e.g. 1080 px gives 547. With 46dp at
                // 138 px, maxHeight = 547 - 138 - 138 = 271.
                int allHeight = this.owner.mScreenPoint.x * 380 / 750;
                int paddingTop = -firstVisibleView.getTop();
                int minHeight = SystemUtils2.dpToPx(this.owner.mActivity, 46f);
                int maxHeight = allHeight - minHeight - SystemUtils2.dpToPx(this.owner.mActivity, 46f);
                if (paddingTop >= 0 && paddingTop <= maxHeight) {
                    // fade the header in while the top banner scrolls away
                    float percent = (float)paddingTop / (float)maxHeight;
                    if (percent < 0.3) {
                        HomeSubFragment.applyLightTextStyle(this.owner);
                    } else {
                        this.owner.applyDarkTextStyle();
                    }

                    this.owner.overlayView.setAlpha(1 - percent);
                    this.owner.maskView.setAlpha(percent);
                    this.owner.shadowView.setAlpha(percent);
                }
            }
        } else {
            // Once past the second row, the header is fully collapsed: overlay hidden, mask and
            // shadow opaque.
            this.owner.overlayView.setAlpha(0);
            this.owner.maskView.setAlpha(1);
            this.owner.shadowView.setAlpha(1);
            this.owner.applyDarkTextStyle();
        }
        // Header bar visibility is checked on every scroll, independent of the filter state.
        if (this.owner.listView.getHeaderOffset() > 0) {
            this.owner.headerBar.setVisibility(View.INVISIBLE);
        } else {
            this.owner.headerBar.setVisibility(View.VISIBLE);
        }
    }

}
