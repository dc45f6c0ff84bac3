/*
 * Acts on the copy-or-delete list shown for the user's own reply in
 * ArticleDetailCommentListActivity. Entry 0 copies the reply's text to the clipboard. Entry 1
 * opens a confirm dialog whose SubCommentDeleteConfirmCallback reads this object's fields and
 * deletes the reply under its parent. Any other index does nothing.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

class CopyDeleteClickListener implements DialogInterface.OnClickListener {

	final ArticleDetailCommentListActivity activity;
	final CommentObject subComment;
	final CommentObject parentComment;

	/**
	 * Takes the reply before its parent, so callers pass them in that order.
	 */
	CopyDeleteClickListener(
			ArticleDetailCommentListActivity articleDetailCommentListActivity,
			CommentObject subComment, 
			CommentObject comment) {
		activity = articleDetailCommentListActivity;
		this.subComment = subComment;
		this.parentComment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.copyToClipboard(subComment.getContent());
		} else if (which == 1) {
			CommonDialog dialog2 = new CommonDialog(activity.getContext());
			dialog2.setTexts(activity.getString(R.string.normalCommonDialog_title),
					activity.getString(R.string.confirm_delete_reply),
					activity.getString(R.string.normalCommonDialog_cancel_btn),
					activity.getString(R.string.normalCommonDialog_ok_btn));
			CommonDialog.ButtonClickAdapter listener = new SubCommentDeleteConfirmCallback(this);

			dialog2.setListener(listener);
			dialog2.show();
		}
	}
}
