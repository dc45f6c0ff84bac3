package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * Leaving a note that did not go out: the left button sends it again, the right one drops it and
 * leaves.
 */
class RepublishConfirmCallback implements CommonDialog.ButtonClickListener {

    final DiscussNoteDetailActivity activity;

    RepublishConfirmCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }

    @Override
    public void onNegativeClick() {
        activity.shareArticle();
    }
}
