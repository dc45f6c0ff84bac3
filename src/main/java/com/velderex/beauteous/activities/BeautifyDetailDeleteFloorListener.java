/*
 * Serves both as the confirm dialog's button handler and as the delete request's listener. A
 * positive click sends a delete for the floor's cid with this object as the callback. A successful
 * reply removes that floor from the detail's floor list, rebuilds the rows and refreshes the
 * adapter.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.http.ActionRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.views.CommonDialog;

/**
 * The writer confirmed deleting a floor: once the server has deleted it, it leaves the list.
 */
class BeautifyDetailDeleteFloorListener extends CommonDialog.ButtonClickAdapter implements Response.Listener<String> {

    final BeautifyDetailActivity activity;
    final NoteFloorObject floor;

    BeautifyDetailDeleteFloorListener(BeautifyDetailActivity activity, int floorIndex) {
        this.activity = activity;
        // The floor object is captured when the dialog is built, not only its index, so removal
        // works on that object later; an index out of range throws here.
        this.floor = activity.detailObject.getmFloorObjects().get(floorIndex);
    }

    @Override
    public void onPositiveClick() {
        ActionRequest request = new ActionRequest(activity, ApiUrls.ShopApiUrls.getCommentDeleteUrl(floor.getCid()), this);
        request.prepare();
        RequestManager.add(request);
    }

    @Override
    public void onResponse(String response) {
        BasicResponse reply = AppUtils.fromJson(response, BasicResponse.class);
        // A null reply gets no toast; only a parsed refusal shows the server's message.
        if (reply != null && reply.isOk()) {
            activity.detailObject.getmFloorObjects().remove(floor);
            activity.buildItemList();
            activity.adapter.notifyDataSetChanged();
        } else if (reply != null) {
            activity.showToast(reply.getMessage());
        }
    }
}
