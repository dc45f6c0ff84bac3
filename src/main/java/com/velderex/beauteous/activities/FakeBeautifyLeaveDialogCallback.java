package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * Leave dialog of the diary preview: the positive button keeps editing, the negative one leaves.
 */
class FakeBeautifyLeaveDialogCallback implements CommonDialog.ButtonClickListener {

    final FakeBeautifyDetailActivity activity;

    FakeBeautifyLeaveDialogCallback(FakeBeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }
}
