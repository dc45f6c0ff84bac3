package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The title arrow turns back as the filter menu closes: the mask and the menu go with it.
 */
class BeautifyDetailMenuCloseListener extends AnimatorListenerAdapter {

    final BeautifyDetailActivity activity;

    BeautifyDetailMenuCloseListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.menuOpened = false;
        activity.hideMask();
        activity.hideMenu();
    }
}
