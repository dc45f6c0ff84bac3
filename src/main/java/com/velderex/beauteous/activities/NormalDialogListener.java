package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The floor screen's notice dialog: either button only closes it.
 */
class NormalDialogListener implements CommonDialog.ButtonClickListener {

    final DiscussDetailfloorActivity activity;

    NormalDialogListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
