/*
 * When the animation starts, the mask becomes visible at alpha 0, so it begins fully transparent
 * rather than at its last alpha.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.view.View;

import com.velderex.beauteous.views.AnimatorEndListener;

class TagDetailAnimatorListener extends AnimatorEndListener {

    final TagDetailActivity activity;

    TagDetailAnimatorListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.maskView.setVisibility(View.VISIBLE);
        activity.maskView.setAlpha(0f);
    }
}
