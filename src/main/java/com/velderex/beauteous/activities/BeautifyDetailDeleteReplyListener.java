/*
 * Confirms and carries out the deletion of a reply under a floor. The positive click sends a
 * delete request for the reply's cid with this object as the listener. On success the reply is
 * removed from its floor's sub-comment list, and the detail rows are rebuilt.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.http.ActionRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.views.CommonDialog;

/**
 * The writer confirmed deleting a reply: once the server has deleted it, it leaves its floor.
 */
class BeautifyDetailDeleteReplyListener extends CommonDialog.ButtonClickAdapter implements Response.Listener<String> {

    final BeautifyDetailActivity activity;
    final NoteFloorObject floor;
    final FloorFloorReplyObject reply;

    /**
     * The floor and the reply are both resolved from the indices at construction, and later list
     * changes do not redirect the delete; either index out of range throws here.
     */
    BeautifyDetailDeleteReplyListener(BeautifyDetailActivity activity, int floorIndex, int subCommentIndex) {
        this.activity = activity;
        this.floor = activity.detailObject.getmFloorObjects().get(floorIndex);
        this.reply = floor.getSubComments().get(subCommentIndex);
    }

    @Override
    public void onPositiveClick() {
        ActionRequest request = new ActionRequest(activity, ApiUrls.ShopApiUrls.getCommentDeleteUrl(reply.getCid()), this);
        request.prepare();
        RequestManager.add(request);
    }

    @Override
    public void onResponse(String response) {
        // Named answer because the field reply already holds the sub-comment being deleted.
        BasicResponse answer = AppUtils.fromJson(response, BasicResponse.class);
        if (answer != null && answer.isOk()) {
            // Only the floor's sub-comment list changes, and the floor itself stays in place; a
            // null answer shows nothing.
            floor.getSubComments().remove(reply);
            activity.buildItemList();
            activity.adapter.notifyDataSetChanged();
        } else if (answer != null) {
            activity.showToast(answer.getMessage());
        }
    }
}
