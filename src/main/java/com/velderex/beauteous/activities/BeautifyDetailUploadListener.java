/*
 * Receives the publish result of a floor or reply sent from the detail's reply bar. The mode picks
 * which response type is parsed. The mark is the row already shown, and the activity's apply
 * methods update it with the server's copy. Failures end in an alert with the server's message or
 * the network error text.
 */
package com.velderex.beauteous.activities;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.response.NoteFloorFloorReplyResponse;
import com.velderex.beauteous.response.NoteFloorResponse;
import com.velderex.beauteous.upload.PublishTaskLauncher;

/**
 * A floor (MODE_ARTICLE) or a reply (MODE_FLOOR) sent to the server: the row shown for it takes
 * the server's copy; a refusal is shown with the server's reason.
 */
class BeautifyDetailUploadListener extends PublishTaskLauncher.EmptyProgressListener {

    final BeautifyDetailActivity activity;
    final int mode;
    /**
     * A NoteFloorObject in MODE_ARTICLE, or else a FloorFloorReplyObject; the cast below throws if
     * mode and mark disagree.
     */
    final Object mark;

    BeautifyDetailUploadListener(BeautifyDetailActivity activity, int mode, Object mark) {
        this.activity = activity;
        this.mode = mode;
        this.mark = mark;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(int result, String resultInfo) {
        // A result that arrives after the screen has started closing is dropped, so no alert or
        // row update reaches a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        BasicResponse reply;
        if (mode == activity.MODE_ARTICLE) {
            // A non-zero result skips parsing and leaves floor null, which ends in the network
            // error alert.
            NoteFloorResponse floor = result == 0 ? AppUtils.fromJson(resultInfo, NoteFloorResponse.class) : null;
            if (floor != null && floor.isOk() && floor.getObj() != null) {
                activity.applyFloorResponse(floor, (NoteFloorObject) mark);
                return;
            }
            // Both response types are held as BasicResponse, so a single alert line serves both
            // modes.
            reply = floor;
        } else {
            NoteFloorFloorReplyResponse answer = result == 0 ? AppUtils.fromJson(resultInfo, NoteFloorFloorReplyResponse.class) : null;
            if (answer != null && answer.isOk() && answer.getObj() != null) {
                activity.applyReplyResponse(answer, (FloorFloorReplyObject) mark);
                return;
            }
            reply = answer;
        }
        activity.showAlert(reply == null ? activity.getString(R.string.error_network_exception) : reply.getMessage());
    }
}
