package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.controllers.ListenerRegistry;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.TaskCallback;

/**
 * The diary editor's publish result: on success the draft is deleted, the diary lists are told,
 * and the diary opens unless the editor came from my diaries; on failure the failed dialog shows.
 */
class PublishCallback implements TaskCallback {

    final PublishBeautifyActivityNew activity;

    PublishCallback(PublishBeautifyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (!activity.isFinishing()) {
            activity.showProgress(activity.getString(R.string.publish_beautify_project_creating));
        }
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onResult(int code, String response) {
        if (activity.isFinishing()) {
            return;
        }
        PublishBeautifyActivityNew.dismissProgress(activity);
        PostArticleResponse sent = response == null ? null : AppUtils.fromJson(response, PostArticleResponse.class);
        if (code != 0 || sent == null || !sent.isOk()) {
            PublishBeautifyActivityNew.showPublishFailed(activity, sent);
            return;
        }
        activity.deleteDraft();
        ListenerRegistry.dispatchTimed(0, 1, 0L);
        if (!activity.fromMine && sent.getObj() != null) {
            SNSForwardController.toArticleGroupDetails(activity, sent.getObj().getArticleGroup().getGid(), true);
        }
        activity.exitPublish();
    }
}
