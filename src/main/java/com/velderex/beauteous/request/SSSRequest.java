package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.network.JsonRequest;

import java.util.Map;

import lib.paging.model.PageResult;

/**
 * GET request whose listener gets the reply text together with the server time of the reply
 * (seconds, -1 when unknown), as a PageResult, which is also a TimedResult and a c.f.b.a_2.
 */
public class SSSRequest extends JsonRequest {

    public SSSRequest(Context context, String url, Map<String, String> params,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(context, url, params, listener, errorListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(new PageResult(response, serverTime));
        }
    }
}
