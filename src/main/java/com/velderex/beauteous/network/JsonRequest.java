package com.velderex.beauteous.network;

import android.content.Context;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 接口请求，回调得到返回的 JSON 文本。
 * A GET with the params in the query string; once a JSON body is set it goes as a POST. Every
 * request carries the app's headers (with the session cookie), and cookies set by a reply are
 * saved.
 */
public class JsonRequest extends Request<String> {

    protected final Context context;
    protected final Response.Listener listener;
    /** Query parameters; the callers encode the values themselves. */
    protected Map<String, String> params;
    protected JSONObject body;
    /** Set by ApiRequest: sent as a POST even without a body. */
    protected boolean post;
    /** The server time of the last reply (its Date header) in seconds, -1 when it has none. */
    protected volatile long serverTime = -1;
    /** The queue serves higher priorities first; NORMAL unless setPriority is called. */
    private Priority priority = Priority.NORMAL;

    public JsonRequest(Context context, String url, Response.Listener<String> listener) {
        this(context, url, null, listener, null);
    }

    public JsonRequest(Context context, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        this(context, url, null, listener, errorListener);
    }

    public JsonRequest(Context context, String url, Map<String, String> params,
            Response.Listener<String> listener) {
        this(context, url, params, listener, null);
    }

    public JsonRequest(Context context, String url, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.context = context.getApplicationContext();
        this.params = params;
        this.listener = listener;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setJsonBody(JSONObject body) {
        setBody(body);
    }

    /**
     * Readies the request for the queue: the reply is always fetched from the server, never
     * served from the disk cache.
     */
    public void prepare() {
        setShouldCache(false);
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public int getMethod() {
        return post || body != null ? Method.POST : Method.GET;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return builder.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return DeviceInfoUtils.buildRequestHeaders(context);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        if (body == null) {
            return null;
        }
        try {
            return body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        if (!response.notModified) {
            saveCookies(context, response);
        }
        String date = response.headers == null ? null : response.headers.get("Date");
        serverTime = date == null ? -1 : HttpHeaderParser.parseDateAsEpoch(date) / 1000;
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Keeps the cookies a reply sets (the login session) in the CookieStore, the raw Set-Cookie
     * values joined by "&&@@".
     */
    private static void saveCookies(Context context, NetworkResponse response) {
        if (response.allHeaders == null) {
            return;
        }
        StringBuilder cookies = new StringBuilder();
        for (Header header : response.allHeaders) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                if (cookies.length() > 0) {
                    cookies.append("&&@@");
                }
                cookies.append(header.getValue());
            }
        }
        if (cookies.length() > 0) {
            new CookieStore(context).saveCookies(cookies.toString());
        }
    }
}
