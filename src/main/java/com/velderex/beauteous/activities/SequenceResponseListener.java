/*
 * Parses the diary header reply, copies its group and owner into the activity's sequence, then
 * refreshes the list so the header redraws.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BeautifySequenceHeaderResponse;

/**
 * The diary itself (its projects and owner) for the sequence's header.
 */
class SequenceResponseListener implements Response.Listener<String> {

    final BeautifySequenceActivity activity;

    SequenceResponseListener(BeautifySequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        BeautifySequenceHeaderResponse reply = AppUtils.fromJson(response, BeautifySequenceHeaderResponse.class);
        // An unparsable, refused or empty reply leaves the current header as it was.
        if (reply == null || !reply.isOk() || reply.getObj() == null) {
            return;
        }
        // Each part is copied only when present, so a reply without a group or user keeps the
        // earlier value.
        if (reply.getObj().getGroup() != null) {
            activity.sequence.setGroup(reply.getObj().getGroup());
        }
        if (reply.getObj().getUser() != null) {
            activity.sequence.setUserInfoObject(reply.getObj().getUser());
        }
        activity.adapter.notifyDataSetChanged();
    }
}
