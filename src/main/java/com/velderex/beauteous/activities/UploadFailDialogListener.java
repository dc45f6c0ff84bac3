package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/** A failed publish: the left button publishes again, the right one keeps the draft and leaves. */
class UploadFailDialogListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivity activity;

    UploadFailDialogListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        PublishBeautifyActivity.onPublishFinished(activity);
    }

    @Override
    public void onNegativeClick() {
        activity.submitDraft();
    }
}
