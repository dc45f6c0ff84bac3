/*
 * A tap on UserHomePageActivityNew's back button calls the activity's onBackPressed, reached
 * through SafeClickListener's onSafeClick rather than onClick.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class UserHomeBackClickListener extends SafeClickListener {

    UserHomeBackClickListener(UserHomePageActivityNew activity) {
        this.activity = activity;
    }

    final UserHomePageActivityNew activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
