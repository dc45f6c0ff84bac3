package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/** A failed publish: the left button publishes again, the right one keeps the draft and leaves. */
class PublishFailedListener implements CommonDialog.ButtonClickListener {

    final PublishBeautifyActivityNew activity;

    PublishFailedListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        PublishBeautifyActivityNew.saveDraftWithTip(activity);
    }

    @Override
    public void onNegativeClick() {
        activity.publish();
    }
}
