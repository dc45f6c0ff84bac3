/*
 * Toggles the owner's filter panel on each click: an open panel is closed, and a closed one is
 * opened with the header info and the data manager's filter data. With no data manager, the click
 * does nothing.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ActionClickListener extends SafeClickListener {

    final HomeSubFragment owner;
    ActionClickListener(HomeSubFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (owner.isFilterOpen) {
            owner.hideFilterPanel();
        } else {
            if (owner.dataManager != null) {
                owner.showFilterPanel(owner.headerInfo, owner.dataManager.getFilterData());
            }
        }
    }
}
