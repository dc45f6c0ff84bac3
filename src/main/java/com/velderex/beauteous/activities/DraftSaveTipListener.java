package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/** The one-button tip that the draft was saved: its button (the left one) leaves the editor. */
class DraftSaveTipListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivityNew activity;

    DraftSaveTipListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        activity.exitPublish();
    }
}
