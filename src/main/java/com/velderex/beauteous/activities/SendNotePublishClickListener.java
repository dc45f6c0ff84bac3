package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * The note editor's publish button: valid input is saved into the draft, which publish sends.
 */
class SendNotePublishClickListener extends SafeClickListener {

    final SendNoteActivity activity;

    SendNotePublishClickListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        if (SendNoteActivity.checkInput(activity)) {
            SendNoteActivity.saveDraftAndRestartUpload(activity);
            activity.publish();
        }
    }
}
