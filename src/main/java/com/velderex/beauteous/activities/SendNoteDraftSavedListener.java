package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The note editor's draft-saved dialog: its one button leaves.
 */
class SendNoteDraftSavedListener extends CommonDialog.ButtonClickAdapter {

    final SendNoteActivity activity;

    SendNoteDraftSavedListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        activity.close();
    }
}
