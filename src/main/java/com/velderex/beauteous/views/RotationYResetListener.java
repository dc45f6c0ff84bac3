/*
 * Resets the target view's Y rotation to 0 when an animation ends; it must only listen to
 * ObjectAnimators whose target is a View, since it casts both.
 */
package com.velderex.beauteous.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class RotationYResetListener extends AnimatorListenerAdapter {

    RotationYResetListener(PicsShowView view) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        ((View)((ObjectAnimator)animator).getTarget()).setRotationY(0.0f);
    }
}
