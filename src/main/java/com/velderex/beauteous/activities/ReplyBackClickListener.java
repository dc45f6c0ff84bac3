/*
 * Sends the back button through the activity's onBackPressed, the same path as the system Back
 * key.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back button of my replies.
 */
class ReplyBackClickListener extends SafeClickListener {

    final MyReplyActivity activity;

    ReplyBackClickListener(MyReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
