package com.velderex.beauteous.activities;

import com.velderex.beauteous.adapter.DiscussDetailAdapter;
import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;

/**
 * A tap on a reply: the reply bar opens on the draft of an answer to its author, to go right
 * after it.
 */
class AdapterItemCallbackD implements DiscussDetailAdapter.ReplyClickListener {

    final DiscussNoteDetailActivity activity;

    AdapterItemCallbackD(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClick(DiscussDetailFloorReplyItem item) {
        long cid = item.getFloorFloorObject().getCid();
        if (cid == 0L) {
            return;
        }
        item.setTempIndex(activity.listItems.indexOf(item));
        activity.currentReplyItem = item;
        WriteCommenInfo draft = CommentCache.get(cid);
        if (draft == null) {
            draft = DiscussNoteDetailActivity.createCommentInfo(cid, item.getFloorFloorObject().getUser(), cid);
        }
        activity.commentInputView.showInput(0, draft, true);
    }
}
