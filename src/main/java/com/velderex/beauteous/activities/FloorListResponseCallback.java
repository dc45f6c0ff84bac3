package com.velderex.beauteous.activities;

import android.view.View;

import com.android.volley.Response;
import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorListResponse;

import java.util.ArrayList;

/**
 * The first page of floors (all, or only the author's): the rows are built again from the note
 * and these floors; the next page is asked for only while the server says more follow.
 */
class FloorListResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;

    FloorListResponseCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressBar.setVisibility(View.GONE);
        activity.stopListLoading();
        NoteFloorListResponse reply = AppUtils.fromJson(response, NoteFloorListResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            activity.showErrorDialog(reply == null ? activity.getString(R.string.error_network_exception) : reply.getMessage());
            return;
        }
        activity.loadState = reply.getObj().getHasNext();
        activity.page = 2;
        activity.setFloors(reply.getObj().getListData() == null
                ? new ArrayList<NoteFloorObject>() : reply.getObj().getListData());
    }
}
