package com.velderex.beauteous.activities;

import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.res.StringIds;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.TaskCallback;

/**
 * The older diary publish screen's upload result. While it runs the upload is the screen's
 * uploadHandle, so leaving cancels it. On success the draft is deleted, the diary lists are told
 * and the diary opens unless the screen came from my diaries; on failure the failed dialog shows.
 */
class PublishUploadCallback implements TaskCallback {

    final PublishBeautifyActivity activity;

    PublishUploadCallback(PublishBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        PublishBeautifyActivity.uploadHandle = activity.uploader;
        if (!activity.isFinishing()) {
            PublishBeautifyActivity.displayLoading(activity, activity.getString(StringIds.publishing));
        }
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onResult(int code, String response) {
        PublishBeautifyActivity.uploadHandle = null;
        if (activity.isFinishing()) {
            return;
        }
        PublishBeautifyActivity.dismissLoading(activity);
        PostArticleResponse sent = response == null ? null : AppUtils.fromJson(response, PostArticleResponse.class);
        if (code != 0 || sent == null || !sent.isOk()) {
            PublishBeautifyActivity.onPublishFailed(activity, sent);
            return;
        }
        activity.deleteSavedDraft();
        ListenerRegistry.dispatchTimed(0, 1, 0L);
        if (!activity.fromMine && sent.getObj() != null) {
            SNSForwardController.toArticleGroupDetails(activity, sent.getObj().getArticleGroup().getGid(), true);
        }
        activity.cancelAndExit();
    }
}
