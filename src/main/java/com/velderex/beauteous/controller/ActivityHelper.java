package com.velderex.beauteous.controller;

import android.app.Activity;

/**
 * Tells the screens that listen for user changes (UserEventBus) that the signed-in user's
 * information was saved.
 */
public class ActivityHelper {

    public static final int USER_INFO_UPDATED = 1;

    public static void onUserInfoUpdated(Activity activity) {
        for (UserEventListener listener : new java.util.ArrayList<UserEventListener>(UserEventBus.listeners)) {
            listener.onUserChanged(USER_INFO_UPDATED);
        }
    }
}
