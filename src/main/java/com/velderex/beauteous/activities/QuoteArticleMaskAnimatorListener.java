package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * At the end of the mask's fade it is left shown (add) or hidden.
 */
class QuoteArticleMaskAnimatorListener extends AnimatorListenerAdapter {

    final QuoteArticleActivity activity;
    final boolean add;

    QuoteArticleMaskAnimatorListener(QuoteArticleActivity activity, boolean add) {
        this.activity = activity;
        this.add = add;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mask.setVisibility(add ? View.VISIBLE : View.INVISIBLE);
    }
}
