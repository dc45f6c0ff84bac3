/*
 * Takes the JSON answer for a further page of floors on DiscussNoteDetailActivity and, when it
 * parses as a successful reply with a list, appends the converted rows and the raw floors and
 * refreshes the adapter.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorListResponse;

import java.util.ArrayList;

/**
 * A next page of floors: its floors and their rows go after those shown.
 */
class NextPageResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;

    NextPageResponseCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Loading stops first, so it ends even when the reply is rejected below.
        activity.stopListLoading();
        NoteFloorListResponse reply = AppUtils.fromJson(response, NoteFloorListResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
            return;
        }
        ArrayList<NoteFloorObject> floors = reply.getObj().getListData();
        // The next-page flag and the page counter change only for an accepted reply, so a failed
        // load leaves page as it was.
        activity.loadState = reply.getObj().getHasNext();
        activity.page++;
        // Rows and raw floors are appended in the same pass, so both lists grow by the same page.
        activity.listItems.addAll(activity.convertFloors(floors, false));
        activity.floorObjects.addAll(floors);
        activity.adapter.notifyDataSetChanged();
    }
}
