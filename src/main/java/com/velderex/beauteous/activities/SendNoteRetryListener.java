package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The note editor's failure dialog: its left button (republish) sends the note again, its right
 * one (save draft) keeps the draft and leaves.
 */
class SendNoteRetryListener implements CommonDialog.ButtonClickListener {

    final SendNoteActivity activity;

    SendNoteRetryListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        activity.publish();
    }

    @Override
    public void onPositiveClick() {
        SendNoteActivity.saveDraftAndExit(activity);
    }
}
