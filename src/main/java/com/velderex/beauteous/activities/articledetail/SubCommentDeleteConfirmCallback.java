/*
 * Confirm-dialog callback that deletes a reply under its parent, reachable from two listener
 * types. Each constructor sets one source and leaves the other null, and onPositiveClick tests
 * clickListener to tell them apart. On the SubCommentDeleteClickListener path, the activity's
 * presenter is cast to ArticleCommentPresenter before deleteSubComment is called.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.article.comment.ArticleCommentPresenter;
import com.velderex.beauteous.article.comment.UserRelationPresenter;
import com.velderex.beauteous.views.CommonDialog;

class SubCommentDeleteConfirmCallback extends CommonDialog.ButtonClickAdapter {
	private final CopyDeleteClickListener clickListener;

	final SubCommentDeleteClickListener listener;

	SubCommentDeleteConfirmCallback(CopyDeleteClickListener copyDeleteClickListener) {
		clickListener = copyDeleteClickListener;
		listener = null;
	}

	SubCommentDeleteConfirmCallback(SubCommentDeleteClickListener listener) {
		clickListener = null;
		this.listener = listener;
	}

	@Override
	public void onPositiveClick() {
		if (clickListener == null) {
			// The presenter is read at click time.
			SubCommentDeleteClickListener l = listener;
			UserRelationPresenter presenter = l.activity.presenter;
			if (presenter != null) {
				((ArticleCommentPresenter)presenter).deleteSubComment(l.parentComment, l.subComment);
			}
			return;
		}
		// On the CopyDeleteClickListener path, the activity's presenter is used directly and the
		// call is skipped when it is null.
		if (clickListener.activity.presenter != null) {
			clickListener.activity.presenter.deleteSubComment(
					clickListener.parentComment,
					clickListener.subComment);
		}
	}
}
