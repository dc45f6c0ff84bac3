package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * ProductWebActivity's back button: the same path as the back key (close the title menu, then step
 * back through the pages).
 */
class BackClickListener extends SafeClickListener {

    final ProductWebActivity activity;

    BackClickListener(ProductWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
