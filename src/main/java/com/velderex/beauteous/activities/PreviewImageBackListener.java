/*
 * Forwards a click on the image preview's back control to PreviewImageListActivity.onBackPressed.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class PreviewImageBackListener extends SafeClickListener {

    final PreviewImageListActivity activity;

    PreviewImageBackListener(PreviewImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.onBackPressed();
    }
}
