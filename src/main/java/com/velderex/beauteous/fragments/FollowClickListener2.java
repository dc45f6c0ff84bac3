/*
 * Handles taps on a follow control of a user's home page. A view faded below half opacity ignores
 * the tap. A user who is not logged in is sent to login with a follow tip. Otherwise a loading
 * indicator shows while the home page controller toggles the follow state.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class FollowClickListener2 extends SafeClickListener {
    final NormalUserHomePageFragment owner;
    FollowClickListener2(NormalUserHomePageFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (v.getAlpha() < 0.5f) {
            return;
        }
        Activity activity = owner.mActivity;
        boolean require = AppHelper.requireLogin(
                activity, activity.getString(R.string.not_login_tip_follow_user));
        if (!require) {
            owner.showLoading();
            owner.homePageController.toggleFollow();
        }
    }
}
