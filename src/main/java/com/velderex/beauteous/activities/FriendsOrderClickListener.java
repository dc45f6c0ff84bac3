/*
 * Handles a click on the friends-order screen by hiding the activity's panel, but only while its
 * select fragment exists and is currently visible.
 */
package com.velderex.beauteous.activities;

import android.support.v4.app.Fragment;
import android.view.View;

class FriendsOrderClickListener implements View.OnClickListener {

    FriendsOrderClickListener(FriendsOrderActivity activity) {
        this.activity = activity;
    }

    final FriendsOrderActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.selectFragment != null
                && activity.selectFragment.isVisible()) {
            activity.hidePanel();
        }
    }
}
