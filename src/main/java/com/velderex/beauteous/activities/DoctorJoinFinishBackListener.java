/*
 * Closes DoctorJoinActivity directly with finish(), unlike the form's back button, which goes
 * through confirmQuit first.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back on DoctorJoinActivity's success tip closes the screen.
 */
class DoctorJoinFinishBackListener extends SafeClickListener {

    DoctorJoinFinishBackListener(DoctorJoinActivity activity) {
        this.activity = activity;
    }

    final DoctorJoinActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
