package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

/**
 * The doctor application's reply: accepted turns the form into the success tip, refused is told
 * in a toast.
 */
class DoctorJoinSubmitListener implements Response.Listener<String> {

    DoctorJoinSubmitListener(DoctorJoinActivity activity) {
        this.activity = activity;
    }

    final DoctorJoinActivity activity;

    @Override
    public void onResponse(String response) {
        BasicResponse reply = AppUtils.fromJson(response, BasicResponse.class);
        if (reply != null && reply.isOk()) {
            activity.showSubmitSuccess();
        } else if (reply != null) {
            activity.showToast(reply.getMessage());
        }
    }
}
