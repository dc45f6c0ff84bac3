/*
 * The tap arrives in onSafeClick, SafeClickListener's hook, and hands the scroll to the activity's
 * list fragment.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Takes UserListActivity's list back to its first row.
 */
class UserListTitleClickListener extends SafeClickListener {

    UserListTitleClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    final UserListActivity activity;

    @Override
    public void onSafeClick(View v) {
        // listFragment must be set before the first tap.
        activity.listFragment.scrollToTopIfNotEmpty();
    }
}
