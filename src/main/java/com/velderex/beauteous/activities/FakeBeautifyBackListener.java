package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back button of the diary preview: goes through onBackPressed, which asks before leaving.
 */
class FakeBeautifyBackListener extends SafeClickListener {

    final FakeBeautifyDetailActivity activity;

    FakeBeautifyBackListener(FakeBeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
