/*
 * Click handler for a user home page fragment that sends a tap to the hosting activity's back
 * handling, as if the back key were pressed.
 */
package com.velderex.beauteous.fragments;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class BackButtonListener extends SafeClickListener {

    final DoctorHospitalUserHomePageFragment owner;

    BackButtonListener(DoctorHospitalUserHomePageFragment arg2) {
        this.owner = arg2;
    }

    public void onSafeClick(View v) {
        this.owner.mActivity.onBackPressed();
    }
}
