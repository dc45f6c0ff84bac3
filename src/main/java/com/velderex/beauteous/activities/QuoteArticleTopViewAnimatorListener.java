package com.velderex.beauteous.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the search bar is back over the list, the search input lets go of the focus.
 */
class QuoteArticleTopViewAnimatorListener extends AnimatorListenerAdapter {

    final QuoteArticleActivity activity;

    QuoteArticleTopViewAnimatorListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.searchEdit.clearFocus();
    }
}
