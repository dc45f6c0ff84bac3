/*
 * OK on the confirm dialog deletes the stored reply under its parent through the activity's
 * presenter, which is read at click time and skipped when null.
 */
package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.views.CommonDialog;

class CommentDeleteConfirmCallback extends CommonDialog.ButtonClickAdapter {

	private final CommentDeleteClickListener clickListener;

	 CommentDeleteConfirmCallback(CommentDeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onPositiveClick() {
		if (clickListener.activity.presenter != null) {
			clickListener.activity.presenter.deleteSubComment(
					clickListener.parentComment,
					clickListener.subComment);
		}
	}
}
