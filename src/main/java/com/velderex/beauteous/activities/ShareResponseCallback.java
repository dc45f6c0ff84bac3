package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteSendResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

import java.util.ArrayList;

/**
 * The new note sent to the server: it is shown as the server has it, with its floors; when it did
 * not go out, the author is asked to send it again or drop it.
 */
class ShareResponseCallback extends PublishTaskLauncher.EmptyProgressListener {

    final DiscussNoteDetailActivity activity;

    ShareResponseCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int result, String resultInfo) {
        activity.progressBar.setVisibility(View.GONE);
        NoteSendResponse reply = result == 0 ? AppUtils.fromJson(resultInfo, NoteSendResponse.class) : null;
        if (reply != null && reply.isOk() && reply.getObj() != null) {
            activity.article = reply.getObj();
            activity.noteDetail.setArticleAricleObject(activity.article);
            activity.updatePullState();
            activity.setFloors(new ArrayList<NoteFloorObject>(activity.floorObjects));
            activity.page = 1;
            activity.requestFloorList();
        } else if (!activity.isFinishing()) {
            activity.confirmLeave();
        }
    }
}
