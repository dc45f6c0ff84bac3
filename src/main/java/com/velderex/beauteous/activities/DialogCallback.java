package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The note screen's notice dialog: either button only closes it.
 */
class DialogCallback implements CommonDialog.ButtonClickListener {

    final DiscussNoteDetailActivity activity;

    DialogCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
