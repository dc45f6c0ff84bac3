/*
 * A GET JSON request built from a URL and a success listener alone.
 */
package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.network.JsonRequest;

/**
 * GET request with no error callback.
 */
public class SimpleRequest extends JsonRequest {

    public SimpleRequest(Context context, String url, Response.Listener<String> listener) {
        // Uses the parent's three-argument constructor, so no params map and no error listener are
        // given.
        super(context, url, listener);
    }
}
