package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The leave question on DoctorJoinActivity: the left button keeps filling in, the right one
 * leaves.
 */
class DoctorJoinQuitDialogListener extends CommonDialog.ButtonClickAdapter {

    DoctorJoinQuitDialogListener(DoctorJoinActivity activity) {
        this.activity = activity;
    }

    final DoctorJoinActivity activity;

    @Override
    public void onPositiveClick() {
        activity.finish();
    }
}
