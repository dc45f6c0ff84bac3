/*
 * When an object animation ends, sets its target view's rotation back to zero, so the view rests
 * upright however the animation finished.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class RotationResetAnimatorListener extends AnimatorListenerAdapter {

    RotationResetAnimatorListener(PicsShowView view) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only ObjectAnimator instances whose target is a View work here; anything else makes a
        // cast throw.
        final View v = (View) ((ObjectAnimator)
                animation).getTarget();
        v.setRotation(0);
    }
}
