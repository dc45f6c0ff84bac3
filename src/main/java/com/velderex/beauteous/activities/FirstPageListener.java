/*
 * Handles the first page of a floor's replies. It resets the activity's paging state and rebuilds
 * the whole row list from the floor and its replies. The row types 1 to 5 mark content, picture,
 * reply header, reply and reply footer rows.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.controller.DiscussItemHelper;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.community.FloorFloorReplyObject;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorContentItem;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailFloorPicItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteSubCommentResponse;

/**
 * The first page of a floor's replies: the rows are built again, the floor's text and pictures
 * first, then, when there are replies, their header, the replies and their end.
 */
class FirstPageListener implements Response.Listener<String> {

    final DiscussDetailfloorActivity activity;

    FirstPageListener(DiscussDetailfloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Loading is stopped before parsing, so a failed or empty reply still ends the loading
        // state.
        activity.stopLoading();
        NoteSubCommentResponse reply = AppUtils.fromJson(response, NoteSubCommentResponse.class);
        // On a failed reply, the old rows and the paging state stay as they were.
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            return;
        }
        activity.subComments.clear();
        // Null list data leaves the replies empty, which later skips the header and the footer.
        if (reply.getObj().getListData() != null) {
            activity.subComments.addAll(reply.getObj().getListData());
        }
        activity.pageFlag = reply.getObj().getHasNext();
        // Page 1 is now in hand, so the next load-more asks for page 2.
        activity.pageNo = 2;
        // Load-more is offered only when the server reports a next page (hasNext of 1).
        activity.contentList.setPullLoadEnable(activity.pageFlag == 1);
        // The rows are cleared before rebuilding, so a repeated first-page load does not duplicate
        // them.
        activity.items.clear();
        DiscussDetailFloorContentItem content = new DiscussDetailFloorContentItem();
        content.setType(1);
        content.setFloorObject(activity.floor);
        content.setCid(activity.floor.getCid());
        content.setContent(activity.floor.getContent());
        content.setUserInfoObject(activity.floor.getUser());
        activity.items.add(content);
        // One picture row is added per photo, in the floor's order.
        if (activity.floor.getPhotoes() != null) {
            for (PicObject photo : activity.floor.getPhotoes()) {
                DiscussDetailFloorPicItem picture = new DiscussDetailFloorPicItem();
                picture.setType(2);
                picture.setFloorObject(activity.floor);
                picture.setPicObject(photo);
                activity.items.add(picture);
            }
        }
        if (!activity.subComments.isEmpty()) {
            activity.items.add(DiscussItemHelper.createReplyHeaderItem(activity.floor, 3));
            for (FloorFloorReplyObject sub : activity.subComments) {
                activity.items.add(DiscussItemHelper.createReplyItem(activity.floor, sub, 4));
            }
            activity.items.add(DiscussItemHelper.createReplyFooterItem(activity.floor, 5));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
