/*
 * Sends the invite code form through ApiRequest, which makes it a POST. Its two extra methods only
 * call prepare.
 */
package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;

/**
 * Posts the invite code form.
 */
public class InviteSubmitRequest extends ApiRequest {

    public InviteSubmitRequest(Context context, String url, Response.Listener<String> listener) {
        // Passes a null error listener, so a failed request has no error callback from here.
        super(context, url, listener, null);
    }

    public InviteSubmitRequest(Context context, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(context, url, listener, errorListener);
    }

    public void usePost() {
        // Despite the name, this only calls prepare; the POST method is already set by the
        // ApiRequest constructor.
        prepare();
    }

    public void initPost() {
        prepare();
    }
}
