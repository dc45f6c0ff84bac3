/*
 * Handles the server's reply to the details submit by committing the edits only if the server
 * accepts them.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;

/**
 * The details' reply on RegisterFillDetailsActivity: accepted, the user is kept with the edits
 * and the screen closes; refused, the reason is told.
 */
class RegisterSubmitListener implements Response.Listener<String> {

    RegisterSubmitListener(RegisterFillDetailsActivity activity) {
        this.activity = activity;
    }

    final RegisterFillDetailsActivity activity;

    @Override
    public void onResponse(String response) {
        // The progress dialog is closed for every reply, whether or not it parses.
        activity.closeProgressDialog();
        BasicResponse reply = AppUtils.fromJson(response, BasicResponse.class);
        // Only an accepted reply copies the six edited fields into userInfo, so refused edits stay
        // out of the user that saveAndFinish stores.
        if (reply != null && reply.isOk()) {
            activity.userInfo.setNickname(activity.editedInfo.getNickname());
            activity.userInfo.setHeadUrl(activity.editedInfo.getHeadUrl());
            activity.userInfo.setSex(activity.editedInfo.getSex());
            activity.userInfo.setAge(activity.editedInfo.getAge());
            activity.userInfo.setProvince(activity.editedInfo.getProvince());
            activity.userInfo.setCity(activity.editedInfo.getCity());
            activity.saveAndFinish(activity.userInfo);
        } else if (reply != null) {
            activity.showToast(reply.getMessage());
        }
    }
}
