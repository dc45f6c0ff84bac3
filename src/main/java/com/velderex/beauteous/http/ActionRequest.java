package com.velderex.beauteous.http;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.network.JsonRequest;

/**
 * GET request for an item or its state, with no error callback.
 */
public class ActionRequest extends JsonRequest {

    public ActionRequest(Context context, String url, Response.Listener<String> listener) {
        super(context, url, listener);
    }
}
