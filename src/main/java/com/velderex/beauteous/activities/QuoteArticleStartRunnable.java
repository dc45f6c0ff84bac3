package com.velderex.beauteous.activities;

/**
 * The quote picker's first page, once the screen is up.
 */
class QuoteArticleStartRunnable implements Runnable {

    final QuoteArticleActivity activity;

    QuoteArticleStartRunnable(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestData(true, 1);
    }
}
