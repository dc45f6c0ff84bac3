/*
 * Opens the floor's reply bar to answer one reply, taking the reply item from the tapped view's
 * tag. A draft cached under the reply's cid is reused as it is. Otherwise a new draft addressed to
 * the reply's author is made. The item is stored as the activity's replyItem before the bar opens.
 */
package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommenInfo;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;

/**
 * A tap on a reply opens the reply bar answering its author, with a draft of its own.
 */
class FloorReplyClickListener implements View.OnClickListener {

    final DiscussDetailfloorActivity activity;

    FloorReplyClickListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscussDetailFloorReplyItem item = (DiscussDetailFloorReplyItem) view.getTag();
        UserInfoObject author = item.getFloorFloorObject().getUser();
        WriteCommenInfo work = CommentCache.get(item.getCid());
        if (work == null) {
            work = DiscussDetailfloorActivity.createDraft(item.getCid(), author, item.getCid());
            // With no author the hint is null. A cached draft keeps whatever hint it already had.
            work.hintName = author == null ? null : author.getNickname();
        }
        activity.replyItem = item;
        activity.inputView.showInput(1, work, true);
    }
}
