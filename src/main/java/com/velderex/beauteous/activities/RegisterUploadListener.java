package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.LogFileListener;

/**
 * The head picture's upload on RegisterFillDetailsActivity: its address goes into the edits and
 * the details are sent; a failure is told and nothing is sent.
 */
class RegisterUploadListener implements LogFileListener {

    RegisterUploadListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onUploadSuccess(String url) {
        activity.editedInfo.setHeadUrl(url);
        activity.photoPath = null;
        activity.submit();
    }

    @Override
    public void onUploadFailure(String message) {
        activity.closeProgressDialog();
        activity.showToast(R.string.error_upload_fail_tip);
    }
}
