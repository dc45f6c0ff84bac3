/*
 * Hands each send tap straight to the editor activity's publish method; all publishing work lives
 * in the activity.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** The editor page's send button. */
class SendListener extends SafeClickListener {

    final PublishBeautifyActivityNew activity;

    SendListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.publish();
    }
}
