/*
 * A tap on UserListActivity's back button calls the activity's onBackPressed, reached through
 * SafeClickListener's onSafeClick.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class UserListBackClickListener extends SafeClickListener {

    UserListBackClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    final UserListActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
