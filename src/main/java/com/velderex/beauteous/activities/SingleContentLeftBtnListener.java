package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** The single content page's back button: leaves as the back key does. */
class SingleContentLeftBtnListener extends SafeClickListener {

    SingleContentLeftBtnListener(ArticleSingleContentNewActivity activity) {
        this.activity = activity;
    }

    final ArticleSingleContentNewActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
