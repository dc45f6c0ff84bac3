package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** Back on the older diary publish screen's editor page: the screen's own back handling. */
class DraftBarLeftListener extends SafeClickListener {

    final PublishBeautifyActivity activity;

    DraftBarLeftListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
