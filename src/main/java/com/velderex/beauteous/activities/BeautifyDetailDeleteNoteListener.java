/*
 * Serves both as the confirm dialog's handler and as the delete request's listener for the whole
 * article. A positive click posts the delete for aid with this object as the callback, and success
 * finishes the activity.
 */
package com.velderex.beauteous.activities;

import com.android.volley.Response;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.controllers.RequestQueueHelper.RequestManager;
import com.velderex.beauteous.http.ActionRequest;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.BasicResponse;
import com.velderex.beauteous.views.CommonDialog;

/**
 * The owner confirmed deleting the article: once the server has deleted it, the screen closes.
 */
class BeautifyDetailDeleteNoteListener extends CommonDialog.ButtonClickAdapter implements Response.Listener<String> {

    final BeautifyDetailActivity activity;
    /**
     * Id of the article to delete, fixed when the dialog is set up.
     */
    final long aid;

    BeautifyDetailDeleteNoteListener(BeautifyDetailActivity activity, long aid) {
        this.activity = activity;
        this.aid = aid;
    }

    @Override
    public void onPositiveClick() {
        ActionRequest request = new ActionRequest(activity, ApiUrls.ShopApiUrls.getArticleDeleteUrl(aid), this);
        request.prepare();
        RequestManager.add(request);
    }

    @Override
    public void onResponse(String response) {
        BasicResponse reply = AppUtils.fromJson(response, BasicResponse.class);
        // On success the screen closes and no list is rebuilt; a null reply shows nothing.
        if (reply != null && reply.isOk()) {
            activity.finish();
        } else if (reply != null) {
            activity.showToast(reply.getMessage());
        }
    }
}
