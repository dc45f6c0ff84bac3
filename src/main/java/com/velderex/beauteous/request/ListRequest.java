/*
 * Adds nothing to SSSRequest, so its listener gets the same PageResult that carries the reply text
 * and the server time.
 */
package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

/**
 * List page request delivering a PageResult, like SSSRequest.
 */
public class ListRequest extends SSSRequest {

    public ListRequest(Context context, String url, Map<String, String> params,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(context, url, params, listener, errorListener);
    }
}
