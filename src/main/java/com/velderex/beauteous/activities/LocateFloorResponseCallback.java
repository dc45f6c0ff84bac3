/*
 * Applies the floors loaded up to the page that holds one floor. They replace the activity's
 * floors, page becomes the returned page number plus one, and hasNext is stored. The list then
 * scrolls to the first row of type 6 whose belong_floorId matches.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.listitem.discuss.DiscussDetailBaseItem;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorListResponse;

/**
 * The floors up to the page holding one floor: they replace those shown, and the list goes to
 * that floor.
 */
class LocateFloorResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;
    final long floorId;

    LocateFloorResponseCallback(DiscussNoteDetailActivity activity, long floorId) {
        this.activity = activity;
        this.floorId = floorId;
    }

    @Override
    public void onResponse(String response) {
        activity.stopListLoading();
        NoteFloorListResponse reply = AppUtils.fromJson(response, NoteFloorListResponse.class);
        // Any failure, including a null list, leaves the rows shown as they were; loading has
        // already been stopped above.
        if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
            return;
        }
        activity.loadState = reply.getObj().getHasNext();
        // For example, pn 3 makes the next request ask for page 4.
        activity.page = reply.getObj().getPn() + 1;
        activity.setFloors(reply.getObj().getListData());
        for (int i = 0; i < activity.listItems.size(); i++) {
            DiscussDetailBaseItem item = activity.listItems.get(i);
            if (item.getType() == 6 && item.getBelong_floorId() == floorId) {
                // listItems indexes exclude header views, while setSelection counts them, so the
                // header count is added. Item 5 with one header selects row 6.
                activity.contentList.setSelection(i + activity.contentList.getHeaderViewsCount());
                // Stops at the first match. With no match, the list stays where setFloors left it.
                return;
            }
        }
    }
}
