package com.velderex.beauteous.activities;

import android.view.View;

/**
 * Share button of the diary detail: shares the article.
 */
class BeautifyDetailShareClickListener implements View.OnClickListener {

    final BeautifyDetailActivity activity;

    BeautifyDetailShareClickListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareArticle();
    }
}
