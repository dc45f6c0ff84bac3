package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.view.NoDataTipListener;

/**
 * The failure tip on UserHomePageActivityNew: a tap hides it and loads again.
 */
class UserHomeNoDataListener implements NoDataTipListener {

    UserHomeNoDataListener(UserHomePageActivityNew activity) {
        this.activity = activity;
    }

    final UserHomePageActivityNew activity;

    @Override
    public void onClick(View v) {
        activity.noDataTipView.setVisibility(View.INVISIBLE);
        activity.userHomeLoader.load();
    }
}
