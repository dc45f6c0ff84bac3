package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;

/**
 * Leaving an edited diary on the older publish screen: save keeps the draft (with the first-time
 * tip), give up deletes it.
 */
class ExitDialogListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivity activity;
    final BottomActionDialog dialog;

    ExitDialogListener(PublishBeautifyActivity activity, BottomActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        PublishBeautifyActivity.onPublishFinished(activity);
    }

    @Override
    public void onNegativeClick() {
        activity.deleteSavedDraft();
        dialog.dismiss();
        activity.cancelAndExit();
    }
}
