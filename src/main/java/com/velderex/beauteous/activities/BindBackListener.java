/*
 * Closes BindPlatFormActivity when its back button is clicked, calling finish directly instead of
 * onBackPressed.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class BindBackListener extends SafeClickListener {

    BindBackListener(BindPlatFormActivity activity) {
        this.activity = activity;
    }

    final BindPlatFormActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
