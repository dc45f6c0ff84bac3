package com.velderex.beauteous.activities;

import com.velderex.beauteous.view.CommentInputListener;

/**
 * The floor's reply bar: a sent reply goes into the list and to the server, and the bar starts a
 * new draft for the floor.
 */
class FloorReplyInputListener implements CommentInputListener {

    final DiscussDetailfloorActivity activity;

    FloorReplyInputListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
        DiscussDetailfloorActivity.sendReply(activity);
        activity.replyItem = null;
        long cid = activity.floor.getCid();
        activity.inputView.showInput(0, DiscussDetailfloorActivity.createDraft(cid, null, cid), false);
        activity.inputView.hideInput();
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }
}
