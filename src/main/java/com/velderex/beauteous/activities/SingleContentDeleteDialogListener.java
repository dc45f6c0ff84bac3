package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.UserTag;
import com.velderex.beauteous.views.CommonDialog;

/** Deletes the comment the confirm dialog asked about (its index is the tag's count). */
class SingleContentDeleteDialogListener extends CommonDialog.ButtonClickAdapter {

    SingleContentDeleteDialogListener(ArticleSingleContentNewActivity activity, UserTag replyComment) {
        this.activity = activity;
        this.replyComment = replyComment;
    }

    final ArticleSingleContentNewActivity activity;
    final UserTag replyComment;

    @Override
    public void onPositiveClick() {
        activity.presenter.deleteComment(replyComment.count);
    }
}
