/*
 * Shows the server's message in an error dialog when the item state reply parses but is not OK. An
 * unparseable reply, which gives null, shows nothing, and so does an OK reply.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

/**
 * A project item's state: a refusal is shown with the server's reason.
 */
class ItemStateResponseCallback implements Response.Listener<String> {

    final DiscussNoteDetailActivity activity;

    ItemStateResponseCallback(DiscussNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        BasicResponse reply = AppUtils.fromJson(response, BasicResponse.class);
        if (reply != null && !reply.isOk()) {
            activity.showErrorDialog(reply.getMessage());
        }
    }
}
