package com.velderex.beauteous.activities;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

/**
 * The article upload of the diary preview: the progress bar fills, and on the server's answer
 * the screen closes, or the error dialog offers a retry.
 */
class FakeBeautifyArticleCallback extends PublishTaskLauncher.EmptyProgressListener {

    final FakeBeautifyDetailActivity activity;

    FakeBeautifyArticleCallback(FakeBeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.submitting = true;
        activity.progressBar.setProgress(50);
    }

    @Override
    public void onResult(int result, String resultInfo) {
        activity.submitting = false;
        if (activity.isFinishing()) {
            return;
        }
        BasicResponse response = result == 0 ? AppUtils.fromJson(resultInfo, BasicResponse.class) : null;
        if (response != null && response.isOk()) {
            activity.progressBar.setProgress(100);
            activity.finish();
        } else {
            activity.showErrorDialog(response == null ? null : response.getMessage());
        }
    }
}
