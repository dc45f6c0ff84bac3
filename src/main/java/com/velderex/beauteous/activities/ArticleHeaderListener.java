package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** "Previous" on the editor page of a new diary: back to its operation page. */
class ArticleHeaderListener extends SafeClickListener {

    final PublishBeautifyActivityNew activity;

    ArticleHeaderListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.pager.setCurrentItem(0);
    }
}
