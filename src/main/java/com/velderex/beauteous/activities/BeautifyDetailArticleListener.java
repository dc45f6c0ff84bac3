package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.NoteHostResponse;

/**
 * The article of the diary detail: it takes the place of the one the screen was opened with, and
 * its floors load from the first page.
 */
class BeautifyDetailArticleListener implements Response.Listener<String> {

    final BeautifyDetailActivity activity;

    BeautifyDetailArticleListener(BeautifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        NoteHostResponse reply = AppUtils.fromJson(response, NoteHostResponse.class);
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            activity.listContent.stopRefresh();
            activity.showToast(reply == null ? activity.getString(com.velderex.beauteous.R.string.error_network_exception) : reply.getMessage());
            return;
        }
        activity.detailObject.getmHeader().setArticle(reply.getObj());
        activity.buildItemList();
        activity.adapter.notifyDataSetChanged();
        activity.loadFloors(false);
    }
}
