package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The note editor's refusal dialog (the server's own message): its one button leaves, the draft
 * kept.
 */
class SendNoteFailConfirmListener extends CommonDialog.ButtonClickAdapter {

    final SendNoteActivity activity;

    SendNoteFailConfirmListener(SendNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        activity.close();
    }
}
