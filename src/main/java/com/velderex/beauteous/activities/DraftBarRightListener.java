package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** The send icon of a record added to a diary. */
class DraftBarRightListener extends SafeClickListener {

    final PublishBeautifyActivity activity;

    DraftBarRightListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.submitDraft();
    }
}
