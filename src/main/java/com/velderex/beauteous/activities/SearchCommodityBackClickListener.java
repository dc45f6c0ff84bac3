/*
 * Sends a click, after SafeClickListener filters it, to the commodity search activity's
 * onBackPressed, so the view behaves like the back key.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SearchCommodityBackClickListener extends SafeClickListener {

    SearchCommodityBackClickListener(SearchCommodityActivity activity) {
        this.activity = activity;
    }

    final SearchCommodityActivity activity;

    @Override
    public void onSafeClick(View v) {
        activity.onBackPressed();
    }
}
