package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * Leaving while a reply is sent: the right button leaves, the left one waits.
 */
class LeaveConfirmCallback implements CommonDialog.ButtonClickListener {

    final DiscussNoteDetailActivity activity;

    LeaveConfirmCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }

    @Override
    public void onNegativeClick() {
    }
}
