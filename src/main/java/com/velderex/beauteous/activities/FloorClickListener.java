/*
 * Handles the floor screen's buttons by view id. icon_top jumps the list to its first row, and
 * icon_home goes to the main screen. Any other id, the back button included, goes through the
 * activity's onBackPressed.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.MainForwardController;

/**
 * The floor screen's buttons: back, back to the first row, and home.
 */
class FloorClickListener implements View.OnClickListener {

    final DiscussDetailfloorActivity activity;

    FloorClickListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_top) {
            activity.contentList.setSelection(0);
        } else if (view.getId() == R.id.icon_home) {
            MainForwardController.toMainActivity(activity);
        } else {
            activity.onBackPressed();
        }
    }
}
