/*
 * Handles a tab click for HomeTabsController. The clicked view's tag must be an Integer tab index,
 * and tag 2 is ignored. Any other index is selected on the owner and then reported to the owner's
 * listener, if set, with false as the second argument.
 */
package com.velderex.beauteous.controllers;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class TagClickListener extends SafeClickListener {
    final HomeTabsController owner;

    TagClickListener(HomeTabsController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View view) {
        int which = ((Integer)view.getTag()).intValue();
        if(which == 2) {
            return;
        }

        this.owner.selectTab(which);
        if(this.owner.listener != null) {
            this.owner.listener.onTabSelected(which, false);
        }
    }
}
