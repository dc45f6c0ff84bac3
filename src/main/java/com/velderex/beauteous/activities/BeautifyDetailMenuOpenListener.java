package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The title arrow turns as the filter menu opens: the mask and the menu come in with it.
 */
class BeautifyDetailMenuOpenListener extends AnimatorListenerAdapter {

    final BeautifyDetailActivity activity;

    BeautifyDetailMenuOpenListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.menuOpened = true;
        activity.showMask();
        activity.showMenu();
    }
}
