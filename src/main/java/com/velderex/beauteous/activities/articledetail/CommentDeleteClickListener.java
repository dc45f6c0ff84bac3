/*
 * Handles a pick in the delete list opened by ArticleDetailCommentListActivity.showDeleteDialog by
 * opening a confirm dialog with the delete-reply texts, whichever entry was chosen. It keeps the
 * activity, the parent comment and the reply in package-visible final fields.
 * CommentDeleteConfirmCallback reads them when OK is pressed and asks the presenter to delete that
 * reply.
 */
package com.velderex.beauteous.activities.articledetail;

import android.content.DialogInterface;

import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.views.CommonDialog;
import com.qiyukf.unicorn.R;

class CommentDeleteClickListener implements DialogInterface.OnClickListener {
	final CommentObject parentComment;
	final CommentObject subComment;
	final ArticleDetailCommentListActivity activity;

	CommentDeleteClickListener(ArticleDetailCommentListActivity activity,
			CommentObject comment, CommentObject subComment) {
		this.activity = activity;
		this.parentComment = comment;
		this.subComment = subComment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommonDialog dialog2 = new CommonDialog(activity.getContext());
		dialog2.setTexts(activity.getString(R.string.normalCommonDialog_title),
				activity.getString(R.string.confirm_delete_reply),
				activity.getString(R.string.normalCommonDialog_cancel_btn),
				activity.getString(R.string.normalCommonDialog_ok_btn));
		CommonDialog.ButtonClickAdapter listener = new CommentDeleteConfirmCallback(
				this);
		dialog2.setListener(listener);
		dialog2.show();
	}

}
