/*
 * Holds one Interpolator fixed at construction and sets it on each ObjectAnimator passed to
 * applyInterpolator, so several animators can share the same easing.
 */
package com.velderex.beauteous.scrollableview;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * Animator interpolator setter
 */
public class AnimatorInterpolatorSetter {

    private final Interpolator mInterpolator;

    public AnimatorInterpolatorSetter(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void applyInterpolator(ObjectAnimator animator) {
        animator.setInterpolator(mInterpolator);
    }
}
