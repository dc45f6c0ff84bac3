package com.velderex.beauteous.activities.articledetail;

import com.velderex.beauteous.views.CommonDialog;

/**
 * OK on the confirm dialog deletes the sub-comment from its parent. Skipped when the activity has
 * no presenter.
 */
class SubCommentDeleteConfirmCallback extends CommonDialog.ButtonClickAdapter {
	private final CopyDeleteClickListener clickListener;

	SubCommentDeleteConfirmCallback(CopyDeleteClickListener copyDeleteClickListener) {
		clickListener = copyDeleteClickListener;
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
