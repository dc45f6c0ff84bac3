package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;

/**
 * A tap on the note's text: the reply bar opens on the draft of a comment on the note.
 */
class AdapterItemCallbackA implements DiscussDetailAdapter.RowClickListener {

    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackA(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClick(DiscussDetailBaseItem item) {
        activity.currentReplyItem = null;
        long aid = activity.article.getAid();
        WriteCommenInfo draft = CommentCache.get(aid);
        if (draft == null) {
            draft = DiscussNoteDetailActivity.createCommentInfo(aid, null, aid);
        }
        activity.commentInputView.showInput(1, draft, true);
    }
}
