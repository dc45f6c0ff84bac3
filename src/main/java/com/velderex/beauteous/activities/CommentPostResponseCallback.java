package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

import java.util.ArrayList;

/**
 * The note's new floor sent to the server: the local rows go and the floors are loaded again up
 * to the new one; a refusal takes the local rows and the count back and shows the reason.
 */
class CommentPostResponseCallback extends PublishTaskLauncher.EmptyProgressListener {

    final DiscussNoteDetailActivity activity;
    final ArrayList<DiscussDetailBaseItem> items;

    CommentPostResponseCallback(DiscussNoteDetailActivity activity, ArrayList<DiscussDetailBaseItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int result, String resultInfo) {
        NoteFloorResponse reply = result == 0 ? AppUtils.fromJson(resultInfo, NoteFloorResponse.class) : null;
        activity.removeFakeItems(items);
        if (reply != null && reply.isOk() && reply.getObj() != null) {
            activity.locateFloor(activity.article.getAid(), reply.getObj().getCid());
            return;
        }
        int commentNum = activity.article.getArticleNum().getCommentNum();
        activity.article.getArticleNum().setCommentNum(commentNum - 1);
        activity.adapter.notifyDataSetChanged();
        if (!activity.isFinishing()) {
            activity.showErrorDialog(reply == null ? activity.getString(R.string.error_network_exception) : reply.getMessage());
        }
    }
}
