package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteFloorListResponse;

import java.util.ArrayList;

/**
 * A page of floors: a first page replaces the floors, a next page (setAll) adds to them; more are
 * asked for while a page comes back with rows.
 */
class BeautifyDetailFloorsListener implements Response.Listener<String> {

    final BeautifyDetailActivity activity;
    final boolean setAll;

    BeautifyDetailFloorsListener(BeautifyDetailActivity activity, boolean setAll) {
        this.activity = activity;
        this.setAll = setAll;
    }

    @Override
    public void onResponse(String response) {
        activity.listContent.stopRefresh();
        activity.listContent.stopLoadMore();
        NoteFloorListResponse reply = AppUtils.fromJson(response, NoteFloorListResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null || reply.getObj().getListData() == null) {
            return;
        }
        ArrayList<NoteFloorObject> floors = activity.detailObject.getmFloorObjects();
        if (!setAll) {
            floors.clear();
        }
        floors.addAll(reply.getObj().getListData());
        activity.pageType++;
        activity.listContent.setPullLoadEnable(!reply.getObj().getListData().isEmpty());
        activity.buildItemList();
        activity.adapter.notifyDataSetChanged();
    }
}
