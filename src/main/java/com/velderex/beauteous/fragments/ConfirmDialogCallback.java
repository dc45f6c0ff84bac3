package com.velderex.beauteous.fragments;

import com.velderex.beauteous.views.CommonDialog;

/**
 * The one-button dialog shown when the server refuses the post (code -10000). Its only button
 * (the left one) leaves the page; the draft was saved before publishing.
 */
class ConfirmDialogCallback implements CommonDialog.ButtonClickListener {
    final NewRecordFragment fragment;

    ConfirmDialogCallback(NewRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
        fragment.mActivity.finish();
    }
}
