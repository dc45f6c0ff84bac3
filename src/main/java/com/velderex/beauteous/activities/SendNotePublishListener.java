package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.PostArticleResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

import java.util.ArrayList;

/**
 * A note's publishing: loading while the pictures and the note go up; once the server took it,
 * the draft is deleted and the editor closes, else the failure dialog shows.
 */
class SendNotePublishListener extends PublishTaskLauncher.EmptyProgressListener {

    final SendNoteActivity activity;

    SendNotePublishListener(SendNoteActivity activity, ArrayList<ImageBean> images) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        SendNoteActivity.showLoading(activity, activity.getString(R.string.post_publishing));
    }

    @Override
    public void onResult(int result, String resultInfo) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismissDialog();
        }
        if (activity.isFinishing()) {
            return;
        }
        PostArticleResponse response = result == 0 ? AppUtils.fromJson(resultInfo, PostArticleResponse.class) : null;
        if (response != null && response.isOk()) {
            activity.deleteDraft();
            activity.setResult(SendNoteActivity.RESULT_OK);
            activity.close();
        } else {
            SendNoteActivity.showPublishFailedDialog(activity, response);
        }
    }
}
