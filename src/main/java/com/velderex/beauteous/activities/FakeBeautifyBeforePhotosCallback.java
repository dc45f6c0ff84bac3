package com.velderex.beauteous.activities;

import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

/**
 * The project info with the before photos is sent first: once the server takes it, the article
 * follows; otherwise the error dialog shows the server's reason.
 */
class FakeBeautifyBeforePhotosCallback extends PublishTaskLauncher.EmptyProgressListener {

    final FakeBeautifyDetailActivity activity;

    FakeBeautifyBeforePhotosCallback(FakeBeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setProgress(10);
    }

    @Override
    public void onResult(int result, String resultInfo) {
        if (activity.isFinishing()) {
            return;
        }
        BasicResponse response = result == 0 ? AppUtils.fromJson(resultInfo, BasicResponse.class) : null;
        if (response != null && response.isOk()) {
            activity.uploadArticle();
        } else {
            activity.showErrorDialog(response == null ? null : response.getMessage());
        }
    }
}
