package com.velderex.beauteous.network;

import android.content.Context;
import android.text.TextUtils;

import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers (with the session cookie) to every OkHttp request that lacks them, and
 * saves the cookies a reply sets, as JsonRequest does for Volley.
 */
public class RequestInterceptor implements Interceptor {

    private final Context context;

    public RequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : DeviceInfoUtils.buildRequestHeaders(context).entrySet()) {
            if (chain.request().header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Response response = chain.proceed(builder.build());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            new CookieStore(context).saveCookies(TextUtils.join("&&@@", setCookies));
        }
        return response;
    }
}
