/*
 * Closes the product tab screen directly with finish, not through onBackPressed, when its back
 * button is tapped.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class TabBackListener extends SafeClickListener {

    TabBackListener(ProductTabListActivity activity) {
        this.activity = activity;
    }

    final ProductTabListActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.finish();
    }
}
