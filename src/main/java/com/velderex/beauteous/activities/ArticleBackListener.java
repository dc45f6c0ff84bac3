package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** Back from the operation page: the editor's own back handling. */
class ArticleBackListener extends SafeClickListener {

    final PublishBeautifyActivityNew activity;

    ArticleBackListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
