package com.velderex.beauteous.activities;

import android.view.View;

import com.velderex.beauteous.controller.CommentCache;
import com.velderex.beauteous.datamodels.WriteCommenInfo;

/**
 * A tap on the floor's text opens the reply bar on the floor, with its draft.
 */
class FloorContentClickListener implements View.OnClickListener {

    final DiscussDetailfloorActivity activity;

    FloorContentClickListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long cid = activity.floor.getCid();
        WriteCommenInfo work = CommentCache.get(cid);
        if (work == null) {
            work = DiscussDetailfloorActivity.createDraft(cid, null, cid);
        }
        activity.replyItem = null;
        activity.inputView.showInput(1, work, true);
    }
}
