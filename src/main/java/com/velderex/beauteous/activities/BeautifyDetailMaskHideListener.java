/*
 * Sets the mask to GONE when its fade-out animation ends, so the faded view no longer takes
 * touches or layout space.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The mask is hidden once it has faded out.
 */
class BeautifyDetailMaskHideListener extends AnimatorListenerAdapter {

    final BeautifyDetailActivity activity;
    final View mask;

    BeautifyDetailMaskHideListener(BeautifyDetailActivity activity, View mask) {
        this.activity = activity;
        this.mask = mask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the animation is cancelled, since cancel ends it.
        mask.setVisibility(View.GONE);
    }
}
