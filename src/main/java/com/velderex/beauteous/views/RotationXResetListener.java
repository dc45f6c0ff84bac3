/*
 * Resets the target view's X rotation to 0 when an animation ends; it must only listen to
 * ObjectAnimators whose target is a View, since it casts both.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class RotationXResetListener extends AnimatorListenerAdapter {

    RotationXResetListener(PicsShowView view) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        ((View)((ObjectAnimator)animator).getTarget()).setRotationX(0.0f);
    }
}
