/*
 * On click, hides the picker if the activity reports it visible. Otherwise the click has no
 * effect.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

class SearchCommodityRefreshClickListener extends SafeClickListener {

    SearchCommodityRefreshClickListener(SearchCommodityActivity activity) {
        this.activity = activity;
    }

    final SearchCommodityActivity activity;

    @Override
    public void onSafeClick(View v) {
        if (activity.pickerVisible) {
            activity.hidePicker();
        }
    }
}
