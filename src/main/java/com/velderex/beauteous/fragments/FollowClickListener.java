/*
 * Handles taps on the follow button of a doctor or hospital home page. A tap does nothing while
 * the view is faded below half opacity or when login is required; otherwise it shows loading and
 * asks the page controller to toggle the follow state.
 */
package com.velderex.beauteous.fragments;

import android.app.Activity;
import android.view.View;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

class FollowClickListener extends SafeClickListener {
    final DoctorHospitalUserHomePageFragment hostFragment;

    FollowClickListener(DoctorHospitalUserHomePageFragment owner) {
        super();
        hostFragment = owner;
    }

    @Override
    public void onSafeClick(View v) {
        float alpha = v.getAlpha();
        if (alpha < 0.5f) {
            return;
        }
        Activity activity = hostFragment.mActivity;
        // A true result from requireLogin ends the click here; the follow-specific tip text is
        // passed for it to show.
        if (AppHelper.requireLogin(activity, activity.getString(R.string.not_login_tip_follow_user))) {
            return;
        }

        hostFragment.showLoading();
        hostFragment.homePageController.toggleFollow();
    }
}
