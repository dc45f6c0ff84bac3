package com.velderex.beauteous.activities;

import com.velderex.beauteous.views.CommonDialog;

/**
 * Error dialog of the diary preview: the positive button sends the article again, the negative
 * one gives up and leaves.
 */
class FakeBeautifyErrorDialogCallback implements CommonDialog.ButtonClickListener {

    final FakeBeautifyDetailActivity activity;

    FakeBeautifyErrorDialogCallback(FakeBeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.uploadArticle();
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }
}
