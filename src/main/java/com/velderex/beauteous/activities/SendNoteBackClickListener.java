package com.velderex.beauteous.activities;

import android.view.View;

/**
 * The note editor's back button: leaves as the back key does.
 */
class SendNoteBackClickListener implements View.OnClickListener {

    final SendNoteActivity activity;

    SendNoteBackClickListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
