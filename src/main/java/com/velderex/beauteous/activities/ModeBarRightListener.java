package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** "Next" on the operation page: the editor page, once the items and the day are chosen. */
class ModeBarRightListener extends SafeClickListener {

    final PublishBeautifyActivity activity;

    ModeBarRightListener(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        if (activity.operationHelper.isComplete()) {
            activity.saveDraftState();
            activity.pager.setCurrentItem(1);
        }
    }
}
