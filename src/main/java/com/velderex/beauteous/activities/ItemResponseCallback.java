/*
 * Reads a project item reply with org.json by hand. When code is 0 and obj is an object, it asks
 * the activity for that item's state by its itemId.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A project item loaded: its state is asked for next.
 */
class ItemResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;

    ItemResponseCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject item = null;
        try {
            JSONObject reply = new JSONObject(response);
            // A missing code reads as -1 and so counts as a failure; a non-object obj gives null.
            item = reply.optInt("code", -1) == 0 ? reply.optJSONObject("obj") : null;
        } catch (org.json.JSONException e) {
            // Malformed JSON leaves item null, so no state is requested.
            e.printStackTrace();
        }
        if (item != null) {
            activity.requestItemState(item.optLong("itemId"));
        }
    }
}
