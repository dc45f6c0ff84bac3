/*
 * Parses the server's JSON for a further page of a floor's replies on DiscussDetailfloorActivity,
 * keeps each reply in subComments, adds a row for it, then moves the paging state forward and
 * refreshes the list.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.controller.DiscussItemHelper;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteSubCommentResponse;

/**
 * A later page of a floor's replies: they go in before the replies' end row.
 */
class NextPageListener implements Response.Listener<String> {

    final DiscussDetailfloorActivity activity;

    NextPageListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Loading stops before parsing, so it also ends when the reply is rejected just below,
        // which leaves paging unchanged.
        activity.stopLoading();
        NoteSubCommentResponse reply = AppUtils.fromJson(response, NoteSubCommentResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
            return;
        }
        // end starts at the last row's index, and each insert there pushes that row down: with 5
        // rows and 2 replies they land at 4 and 5, and the last row moves to 6.
        int end = activity.items.size() - 1;
        for (FloorFloorReplyObject sub : reply.getObj().getListData()) {
            activity.subComments.add(sub);
            activity.items.add(end++, DiscussItemHelper.createReplyItem(activity.floor, sub, 4));
        }
        // A hasNext of 1 keeps pull-to-load on, and pageNo rises only after an accepted page.
        activity.pageFlag = reply.getObj().getHasNext();
        activity.pageNo++;
        activity.contentList.setPullLoadEnable(activity.pageFlag == 1);
        activity.adapter.notifyDataSetChanged();
    }
}
