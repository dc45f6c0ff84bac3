package com.velderex.beauteous.activities;

import android.view.View;

/**
 * A tap on the mask below the search area closes the search area.
 */
class QuoteArticleMaskClickListener implements View.OnClickListener {

    final QuoteArticleActivity activity;

    QuoteArticleMaskClickListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSearchArea();
        activity.showTopView();
    }
}
