/*
 * Sends the back button's click to onBackClick, the same method the Back key listener calls, so
 * both ways out behave alike.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back button of the quote picker: see QuoteArticleActivity.onBackClick.
 */
class QuoteArticleBackClickListener extends SafeClickListener {

    final QuoteArticleActivity activity;

    QuoteArticleBackClickListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackClick();
    }
}
