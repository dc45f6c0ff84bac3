/*
 * When an object animation ends, resets its target view's horizontal and vertical scale to 1, so
 * the view keeps its normal size after any scaling effect.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class ScaleResetAnimatorListener extends AnimatorListenerAdapter {

    ScaleResetAnimatorListener(PicsShowView view) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final View v = (View) ((ObjectAnimator)
                animation).getTarget();
        v.setScaleX(1);
        v.setScaleY(1);
    }
}
