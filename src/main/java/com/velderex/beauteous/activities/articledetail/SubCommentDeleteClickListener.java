/*
 * Handles any item of the delete list dialog from showDeleteCommentDialog by opening a
 * confirmation CommonDialog; the item index is never read. Positive handling goes to
 * SubCommentDeleteConfirmCallback, which receives this listener and through it the activity and
 * both comments.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

class SubCommentDeleteClickListener implements DialogInterface.OnClickListener {

    final ArticleDetailSingleActivity activity;
    final CommentObject parentComment;
    final CommentObject subComment;

    SubCommentDeleteClickListener(
            ArticleDetailSingleActivity activity, CommentObject parentComment, CommentObject subComment) {
        this.activity = activity;
        this.parentComment = parentComment;
        this.subComment = subComment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is built with the one-argument constructor on activity.getActivity(), unlike
        // the styled dialogs in the activity.
        CommonDialog commonDialog = new CommonDialog(activity.getActivity());
        commonDialog.setTexts(activity.getString(R.string.normalCommonDialog_title),
                activity.getString(R.string.confirm_delete_reply),
                activity.getString(R.string.normalCommonDialog_cancel_btn),
                activity.getString(R.string.normalCommonDialog_ok_btn));
        commonDialog.setListener(new SubCommentDeleteConfirmCallback(this));
        commonDialog.show();
    }

}
