package com.velderex.beauteous.activities;

import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.view.CommentInputListener;

/**
 * The note's reply bar: a sent text goes in as a reply to the floor or reply chosen, or else as a
 * new floor of the note; the bar then closes on the note's comment draft.
 */
class CommentInputCallback implements CommentInputListener {

    final DiscussNoteDetailActivity activity;

    CommentInputCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
        if (activity.currentReplyItem != null) {
            activity.appendFloorReply();
        } else {
            activity.appendArticleComment();
        }
        activity.currentReplyItem = null;
        long aid = activity.article.getAid();
        WriteCommenInfo draft = CommentCache.get(aid);
        if (draft == null) {
            draft = DiscussNoteDetailActivity.createCommentInfo(aid, null, aid);
        }
        activity.commentInputView.showInput(1, draft, false);
        activity.commentInputView.hideInput();
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }
}
