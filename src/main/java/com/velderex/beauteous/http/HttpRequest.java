/*
 * A JsonRequest subclass that adds no behavior of its own; its two constructors choose whether a
 * Volley error listener is attached.
 */
package com.velderex.beauteous.http;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.network.JsonRequest;

/**
 * GET request for a page of the old detail screens.
 */
public class HttpRequest extends JsonRequest {

    /**
     * Passes no error listener on.
     */
    public HttpRequest(Context context, String url, Response.Listener<String> listener) {
        super(context, url, listener);
    }

    public HttpRequest(Context context, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(context, url, listener, errorListener);
    }
}
