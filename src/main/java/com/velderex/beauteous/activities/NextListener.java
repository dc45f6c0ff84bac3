package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.views.SafeClickListener;

/** "Next" on the operation page: the editor page, once the items and the day are chosen. */
class NextListener extends SafeClickListener {

    final PublishBeautifyActivityNew activity;

    NextListener(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        if (activity.recordPage.isComplete()) {
            activity.saveDraft();
            activity.pager.setCurrentItem(PublishBeautifyActivityNew.EDITOR_MODE);
        }
    }
}
