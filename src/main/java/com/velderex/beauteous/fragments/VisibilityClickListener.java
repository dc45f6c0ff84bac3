/*
 * Closes the home fragment's filter panel only while a filter fragment exists and is visible;
 * otherwise the click does nothing.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

class VisibilityClickListener
        implements View.OnClickListener {

    final HomeSubFragment owner;
    VisibilityClickListener(HomeSubFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.filterFragment != null && owner.filterFragment.isVisible()) {
            owner.hideFilterPanel();
        }
    }
}
