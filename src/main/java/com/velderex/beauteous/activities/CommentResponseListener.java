/*
 * Refreshes the floor's reply count from a freshly fetched copy of its comment. The count is
 * written into the floor object the activity already holds, and the adapter redraws from that
 * object.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.FloorDetailResponse;

/**
 * The floor's comment as the server now has it: its reply count is taken over.
 */
class CommentResponseListener implements Response.Listener<String> {

    final DiscussDetailfloorActivity activity;

    CommentResponseListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        FloorDetailResponse reply = AppUtils.fromJson(response, FloorDetailResponse.class);
        // If any link in this chain is missing, the shown count stays as it was and no error is
        // shown.
        if (reply != null && reply.isOk() && reply.getObj() != null && reply.getObj().getCommentNum() != null) {
            activity.floor.getCommentNum().setCommentNum(reply.getObj().getCommentNum().getCommentNum());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
