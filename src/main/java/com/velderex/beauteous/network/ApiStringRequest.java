package com.velderex.beauteous.network;

import android.content.Context;

import com.android.volley.Response;

/**
 * GET request whose reply reaches the listener as text.
 */
public class ApiStringRequest extends JsonRequest {

    public ApiStringRequest(Context context, String url, Response.Listener<String> listener,
            ApiErrorListener errorListener) {
        super(context, url, listener, errorListener);
    }
}
