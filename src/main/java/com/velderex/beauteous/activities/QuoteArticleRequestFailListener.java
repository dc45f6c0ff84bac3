/*
 * Only the failure callback of this request listener acts: it passes whether the failure was a
 * network exception to the activity's showError. The start, loaded and complete callbacks do
 * nothing.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.request.RequestListener;

/**
 * A failed page of the quote picker: the network-exception toast, and the pulls stop.
 */
class QuoteArticleRequestFailListener implements RequestListener {

    final QuoteArticleActivity activity;

    QuoteArticleRequestFailListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart(Object tag, boolean isScrollBottom) {
    }

    @Override
    public void onLoaded(Object object, Object tag) {
    }

    @Override
    public void onLoadComplete(Object tag) {
    }

    @Override
    public void onLoadFailure(Object object, boolean isNetException, String reason) {
        activity.showError(isNetException);
    }
}
