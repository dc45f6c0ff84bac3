/*
 * Sends a click, after SafeClickListener filters it, to the info-edit activity's onBackPressed, so
 * the view behaves like the back key.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class MyInfoEditBackClickListener extends SafeClickListener {

    MyInfoEditBackClickListener(MyInfoEditActivity activity) {
        this.activity = activity;
    }

    final MyInfoEditActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
