/*
 * Retries the home feed when its empty view is tapped: it hides that view and calls scrollToTop,
 * which returns the list to the top and refreshes it.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NoDataClickListener2 extends SafeClickListener {
    final HomeSubFragment hostFragment;

    NoDataClickListener2(HomeSubFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        hostFragment.noDataView.setVisibility(View.INVISIBLE);
        hostFragment.scrollToTop();
    }
}
