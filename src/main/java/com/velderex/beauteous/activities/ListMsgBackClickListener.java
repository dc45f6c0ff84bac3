package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Sends a click, after SafeClickListener filters it, to the list-message activity's onBackPressed,
 * so the view behaves like the system back key.
 */
class ListMsgBackClickListener extends SafeClickListener {

    ListMsgBackClickListener(ListMsgActivity activity) {
        this.activity = activity;
    }

    final ListMsgActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
