/*
 * Click listener that sends a tap to the owning home page fragment's activity, which then runs its
 * own back navigation through onBackPressed.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class ActionBarBackListener extends SafeClickListener {

    final DoctorHospitalUserHomePageFragment owner;

    ActionBarBackListener(DoctorHospitalUserHomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        owner.mActivity.onBackPressed();
    }

}
