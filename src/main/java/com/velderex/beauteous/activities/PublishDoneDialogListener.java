package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/** The one-button tip that the draft was saved: its button (the left one) leaves the screen. */
class PublishDoneDialogListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivity activity;

    PublishDoneDialogListener(PublishBeautifyActivity activity) {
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
