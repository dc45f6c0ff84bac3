package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Share button of a diary's sequence (someone else's diary).
 */
class ShareClickListener extends SafeClickListener {

    final BeautifySequenceActivity activity;

    ShareClickListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.share();
    }
}
