package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/**
 * The empty-list tip of my replies: a tap hides it and loads the first page again.
 */
class NoDataClickListener extends SafeClickListener {

    final MyReplyActivity activity;

    NoDataClickListener(MyReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.noDataView.setVisibility(View.GONE);
        activity.loadFirstPage();
    }
}
