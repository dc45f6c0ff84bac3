/*
 * Sets the filter menu to GONE when its slide-up animation ends, so the menu no longer takes
 * touches or layout space.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The filter menu is hidden once it has slid up.
 */
class BeautifyDetailMenuHideListener extends AnimatorListenerAdapter {

    final BeautifyDetailActivity activity;
    final View menu;

    BeautifyDetailMenuHideListener(BeautifyDetailActivity activity, View menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the animation is cancelled, since cancel ends it.
        menu.setVisibility(View.GONE);
    }
}
