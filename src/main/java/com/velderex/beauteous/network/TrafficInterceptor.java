/*
 * Times each OkHttp call from just before chain.proceed until the response comes back and writes
 * one debug log line about it; the response itself is returned untouched and the body is not read
 * here.
 */
package com.velderex.beauteous.network;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each OkHttp exchange: url, status, size of the reply body and time taken.
 */
public class TrafficInterceptor implements Interceptor {

    private static final String TAG = "Traffic";

    public TrafficInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // contentLength is the size the body declares, -1 when OkHttp does not know it; 0 is
        // logged only when there is no body at all.
        long contentLength = response.body() != null ? response.body().contentLength() : 0;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + ", "
                + contentLength + " bytes, " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
