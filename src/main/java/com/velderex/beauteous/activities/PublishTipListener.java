package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The one-button dialog shown when the server refuses the diary (code -10000): its button (the
 * left one) leaves the editor; the draft was saved before publishing.
 */
class PublishTipListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivityNew activity;

    PublishTipListener(PublishBeautifyActivityNew activity) {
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
