package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.utils.InputViewUtils;

/**
 * The search bar over the list: a tap slides the search area in over the header, with the
 * keyboard up.
 */
class QuoteArticleTopViewClickListener implements View.OnClickListener {

    final QuoteArticleActivity activity;

    QuoteArticleTopViewClickListener(QuoteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.topView.setVisibility(View.INVISIBLE);
        activity.showSearchArea();
        activity.searchEdit.requestFocus();
        InputViewUtils.showSoftInput(activity, activity.searchEdit);
    }
}
