package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** Back on the older diary publish screen's operation page: the screen's own back handling. */
class ModeBarLeftListener extends SafeClickListener {

    final PublishBeautifyActivity activity;

    ModeBarLeftListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
