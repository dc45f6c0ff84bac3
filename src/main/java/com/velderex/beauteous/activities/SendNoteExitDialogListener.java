package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;

/**
 * The note editor's leave sheet: save keeps the draft and leaves, give up deletes it and leaves.
 */
class SendNoteExitDialogListener implements CommonDialog.ButtonClickListener {

    final SendNoteActivity activity;
    final BottomActionDialog dialog;

    SendNoteExitDialogListener(SendNoteActivity activity, BottomActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        SendNoteActivity.saveDraftAndExit(activity);
    }

    @Override
    public void onNegativeClick() {
        dialog.dismiss();
        activity.deleteDraft();
        activity.close();
    }
}
