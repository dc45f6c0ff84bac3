package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The one-button dialog shown when the server refuses the diary (code -10000): its button (the
 * left one) leaves the screen; the draft was saved before publishing.
 */
class UploadRejectDialogListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivity activity;

    UploadRejectDialogListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        activity.cancelAndExit();
    }
}
