package com.velderex.beauteous.activities;

import com.velderex.beauteous.controller.UserEventListener;

/**
 * A change to users marks UserListActivity's list for a refresh on its next resume.
 */
class UserListEventListener implements UserEventListener {

    UserListEventListener(UserListActivity activity) {
        this.activity = activity;
    }

    final UserListActivity activity;

    @Override
    public void onUserChanged(int state) {
        activity.refreshState = state;
    }
}
