/*
 * Forwards a click on the about screen's back control to AboutAppActivity.onBackPressed, through
 * the onSafeClick hook of SafeClickListener.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class AboutAppBackListener extends SafeClickListener {

    final AboutAppActivity activity;

    AboutAppBackListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
