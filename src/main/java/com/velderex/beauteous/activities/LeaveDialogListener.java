package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.BottomActionDialog;
import com.velderex.beauteous.views.CommonDialog;

/**
 * Leaving an edited diary: save keeps the draft (with the first-time tip), give up deletes it.
 */
class LeaveDialogListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivityNew activity;
    final BottomActionDialog dialog;

    LeaveDialogListener(PublishBeautifyActivityNew activity, BottomActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        PublishBeautifyActivityNew.saveDraftWithTip(activity);
    }

    @Override
    public void onNegativeClick() {
        activity.deleteDraft();
        dialog.dismiss();
        activity.exitPublish();
    }
}
