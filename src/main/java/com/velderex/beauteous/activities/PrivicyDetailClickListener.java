/*
 * Retry for the private-message detail screen: hides the no-data tip, then loads newer messages.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class PrivicyDetailClickListener extends SafeClickListener {

    final PrivicyDetailActivity activity;

    PrivicyDetailClickListener(PrivicyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.noDataTip.setVisibility(View.INVISIBLE);
        activity.loadNewerMessages();
    }
}
