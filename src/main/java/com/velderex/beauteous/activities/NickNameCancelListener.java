/*
 * A click cancels the nickname input screen through the activity's own back handling, and no
 * result is set here.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NickNameCancelListener extends SafeClickListener {

    NickNameCancelListener(RegisterFillDetailsForInputNickNameActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsForInputNickNameActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
