package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Back button of a user's whole diary list.
 */
class WholeLiveBackClickListener implements View.OnClickListener {

    final SeeWholeLiveActivity activity;

    WholeLiveBackClickListener(SeeWholeLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
