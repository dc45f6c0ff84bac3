package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

/**
 * GET request delivering the reply text with its server time, like SSSRequest.
 */
public class ParamsRequest extends SSSRequest {

    public ParamsRequest(Context context, String url, Map<String, String> params,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(context, url, params, listener, errorListener);
    }
}
