/*
 * Hands the diary detail's back button to the activity's onBackPressed, so the button follows the
 * same path as the system back key.
 */
package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Back button of the diary detail.
 */
class BeautifyDetailBackClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailBackClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
