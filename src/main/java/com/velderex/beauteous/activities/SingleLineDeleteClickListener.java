/*
 * Clears the single-line input box when its delete button is tapped; the clearing itself is done
 * by the activity's clearInput.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SingleLineDeleteClickListener extends SafeClickListener {

    SingleLineDeleteClickListener(SingleLineInputActivity activity) {
        this.activity = activity;
    }

    final SingleLineInputActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.clearInput();
    }
}
