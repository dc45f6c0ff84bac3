/*
 * A tap on the single-line input screen's back button leaves the way the back key does, through
 * the activity's own back handling.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SingleLineBackClickListener extends SafeClickListener {

    SingleLineBackClickListener(SingleLineInputActivity activity) {
        this.activity = activity;
    }

    final SingleLineInputActivity activity;

    @Override
    public void onSafeClick(View v) {
        // Calling onBackPressed, not finish, keeps any back-key handling the activity overrides in
        // force for this button too.
        activity.onBackPressed();
    }
}
