package com.velderex.beauteous.controller;

import android.app.Activity;

import com.velderex.beauteous.controllers.AppHelper;

/**
 * Sign-in check of the older screens: a signed-in user goes on at once, anyone else is asked to
 * sign in first.
 */
public class LoginChecker {

    public interface Callback {
        void onLogin();
    }

    public static void check(Activity activity, Callback callback) {
        if (!AppHelper.requireLogin(activity, null)) {
            callback.onLogin();
        }
    }
}
