/*
 * Makes the view visible when its animation starts rather than when it ends, so the fade is seen
 * from its first frame.
 */
package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * A view fading in is shown as its fade starts.
 */
class QuoteArticleFadeInListener extends AnimatorListenerAdapter {

    final QuoteArticleActivity activity;
    final View view;

    QuoteArticleFadeInListener(QuoteArticleActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
