/*
 * A click empties the nickname field through the activity's clearInput, leaving the screen open
 * and returning nothing.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class NickNameDeleteClickListener extends SafeClickListener {

    NickNameDeleteClickListener(RegisterFillDetailsForInputNickNameActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsForInputNickNameActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.clearInput();
    }
}
