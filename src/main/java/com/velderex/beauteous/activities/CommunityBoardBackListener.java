/*
 * Forwards a click on the board screen's back control to
 * CommunityDetailBoardActivity.onBackPressed, through the onSafeClick hook of SafeClickListener.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class CommunityBoardBackListener extends SafeClickListener {

    final CommunityDetailBoardActivity activity;

    CommunityBoardBackListener(CommunityDetailBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
