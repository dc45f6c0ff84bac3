/*
 * Uses onBackPressed rather than finish(), so whatever back handling DoctorWholeActivity has
 * applies to this button just as it does to the system back key.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back button of the whole-doctor list: goes through onBackPressed.
 */
class DoctorWholeBackListener extends SafeClickListener {

    final DoctorWholeActivity activity;

    DoctorWholeBackListener(DoctorWholeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
