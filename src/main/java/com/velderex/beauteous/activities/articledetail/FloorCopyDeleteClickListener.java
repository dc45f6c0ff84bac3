/*
 * Acts on the copy-or-delete list for the user's own reply on the floor screen. Index 0 copies the
 * reply text through the activity. Index 1 opens a confirm dialog with the delete-reply texts, and
 * FloorCommentDeleteConfirmCallback later reads this object's package-visible activity and comment
 * fields to delete the reply. Other indexes are ignored.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

class FloorCopyDeleteClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailFloorActivity activity;
    /**
     * Holds the reply passed in as subComment; confirming deletes exactly this one.
     */
    final CommentObject comment;

    FloorCopyDeleteClickListener(
            ArticleDetailFloorActivity articleDetailCommentListActivity,
            CommentObject subComment) {
        activity = articleDetailCommentListActivity;
        this.comment = subComment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.copyToClipboard(comment.getContent());
        } else if (which == 1) {
            CommonDialog dialog2 = new CommonDialog(activity.getContext());
            dialog2.setTexts(
                    activity.getString(R.string.normalCommonDialog_title),
                    activity.getString(R.string.confirm_delete_reply),
                    activity.getString(R.string.normalCommonDialog_cancel_btn),
                    activity.getString(R.string.normalCommonDialog_ok_btn));
            CommonDialog.ButtonClickAdapter listener = new FloorCommentDeleteConfirmCallback(
                    this);

            dialog2.setListener(listener);
            dialog2.show();
        }
    }
}
