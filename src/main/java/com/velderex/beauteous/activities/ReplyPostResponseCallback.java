/*
 * Receives the result of posting a floor reply on the note detail screen. On success it stores the
 * returned cid on both the reply item and its floor object; on failure it opens the screen's error
 * dialog unless the screen is closing.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorReplyItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorFloorReplyResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

/**
 * A reply sent to the server: the row takes the reply's id; a refusal is shown with the server's
 * reason.
 */
class ReplyPostResponseCallback extends PublishTaskLauncher.EmptyProgressListener {

    final DiscussNoteDetailActivity activity;
    final DiscussDetailFloorReplyItem item;

    ReplyPostResponseCallback(DiscussNoteDetailActivity activity, DiscussDetailFloorReplyItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int result, String resultInfo) {
        // Parsing happens only when the result code is 0; any other code leaves reply null and
        // counts as a failure.
        NoteFloorFloorReplyResponse reply = result == 0 ? AppUtils.fromJson(resultInfo, NoteFloorFloorReplyResponse.class) : null;
        if (reply != null && reply.isOk() && reply.getObj() != null) {
            item.setCid(reply.getObj().getCid());
            item.getFloorFloorObject().setCid(reply.getObj().getCid());
        } else if (!activity.isFinishing()) {
            // A null reply falls back to the network-exception string; a refusal shows the message
            // the server sent.
            activity.showErrorDialog(reply == null ? activity.getString(R.string.error_network_exception) : reply.getMessage());
        }
    }
}
