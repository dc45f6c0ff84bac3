/*
 * Makes every request of this type a POST by setting post in its constructor. The JSON setters
 * route a body to setBody, and a(HashMap) replaces the query map. Each of I, init, initRequest,
 * send, sign, start, prepareBody and disableCache only calls prepare.
 */
package com.velderex.beauteous.request;

import android.content.Context;

import com.android.volley.Response;
import com.velderex.beauteous.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交数据的接口请求：always a POST, with the JSON body when one is set (an empty POST otherwise).
 * The map params still go in the query string.
 */
public class ApiRequest extends JsonRequest {

    public ApiRequest(Context context, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // Passes null params, so no query map is set at construction.
        this(context, url, null, listener, errorListener);
    }

    public ApiRequest(Context context, String url, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, url, params, listener, errorListener);
        // Set after super returns, so it overrides whatever value the parent constructor left in
        // post.
        post = true;
    }

    public void setJsonParams(JSONObject body) {
        setBody(body);
    }

    public void setParams(JSONObject body) {
        setBody(body);
    }

    /** setBody */
    public void a(JSONObject body) {
        setBody(body);
    }

    /** the query parameters */
    public void a(HashMap<String, String> params) {
        // Replaces the whole map rather than merging, so parameters given to the constructor are
        // dropped.
        this.params = params;
    }

    public void setRequestTag(String tag) {
        setTag(tag);
    }

    /** prepare */
    public void I() {
        prepare();
    }

    public void init() {
        prepare();
    }

    public void initRequest() {
        prepare();
    }

    public void send() {
        prepare();
    }

    public void sign() {
        prepare();
    }

    public void start() {
        prepare();
    }

    public void prepareBody() {
        prepare();
    }

    public void disableCache() {
        prepare();
    }
}
