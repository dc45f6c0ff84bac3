package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * Back button of the older publish chooser: leaves with the close animations.
 */
class ArticleBackClickListener extends SafeClickListener {

    final PostArticleActivityNew activity;

    ArticleBackClickListener(PostArticleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.exitWithAnimation();
    }
}
