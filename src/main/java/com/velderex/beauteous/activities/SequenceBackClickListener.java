/*
 * Sends the header back tap through onBackPressed, so it leaves the same way the system back key
 * does.
 */
package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Back button of a diary's sequence.
 */
class SequenceBackClickListener implements View.OnClickListener {

    final BeautifySequenceActivity activity;

    SequenceBackClickListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
