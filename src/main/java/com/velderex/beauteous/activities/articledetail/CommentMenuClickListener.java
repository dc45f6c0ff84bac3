/*
 * Reacts to the copy-and-delete list dialog built by showCopyDeleteDialog. Item 0 copies the
 * sub-comment text through the activity. Item 1 opens a delete confirmation whose OK is handled by
 * DeleteCommentConfirmCallback, and other items do nothing.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

class CommentMenuClickListener implements DialogInterface.OnClickListener {

    /**
     * These fields stay readable so DeleteCommentConfirmCallback can reach the presenter and both
     * comments after the dialog closes.
     */
    final ArticleDetailSingleActivity activity;
    final CommentObject subComment;
    final CommentObject parentComment;

    CommentMenuClickListener(ArticleDetailSingleActivity activity, CommentObject subComment, CommentObject parentComment) {
        this.activity = activity;
        this.subComment = subComment;
        this.parentComment = parentComment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {// Copy
            activity.copyToClipboard(subComment.getContent());
        } else if (which == 1) {// Delete
            CommonDialog commonDialog = new CommonDialog(activity.getActivity());
            commonDialog.setTexts(activity.getString(R.string.normalCommonDialog_title),
                    activity.getString(R.string.confirm_delete_reply),
                    activity.getString(R.string.normalCommonDialog_cancel_btn),
                    activity.getString(R.string.normalCommonDialog_ok_btn));
            commonDialog.setListener(new DeleteCommentConfirmCallback(this));
            commonDialog.show();
        }
    }

}
