package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** The publish button of a new diary's editor page. */
class PublishBarRightListener extends SafeClickListener {

    final PublishBeautifyActivity activity;

    PublishBarRightListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.submitDraft();
    }
}
