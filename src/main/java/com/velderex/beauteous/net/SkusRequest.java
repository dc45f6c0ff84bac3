package com.velderex.beauteous.net;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.request.SSSRequest;

/**
 * Requests a commodity's skus; the listener gets the reply with the server time (TimedResult).
 */
public class SkusRequest extends SSSRequest {

    public SkusRequest(Context context, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(context, url, null, listener, errorListener);
    }
}
