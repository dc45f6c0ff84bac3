package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.InputMethodBackKeyListenerRelativeLayout;

/**
 * The Back key of the quote picker, caught before the keyboard: as the back button.
 */
class QuoteArticleBackKeyListener implements InputMethodBackKeyListenerRelativeLayout.BackKeyListener {

    final QuoteArticleActivity activity;

    QuoteArticleBackKeyListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackKey() {
        activity.onBackClick();
    }
}
