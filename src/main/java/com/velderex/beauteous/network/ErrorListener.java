package com.velderex.beauteous.network;

import android.util.Log;

import com.android.volley.VolleyError;

import core.common.net.ErrorResponse;

/**
 * 网络请求失败的回调。
 * a(error) is the entry Volley calls; it hands the error on through onError, onErrorResponse and
 * onRequestFinished, so a subclass overrides whichever of them it names. The base only logs.
 * The error always arrives as a core.common.net.ErrorResponse (see c.c.b.n.a_2).
 */
public class ErrorListener implements c.c.b.n.a_2 {

    private static final String TAG = "ErrorListener";

    @Override
    public void a(c.c.b.r error) {
        onError(error);
    }

    public void onError(c.c.b.r error) {
        onError((VolleyError) error);
    }

    public void onError(VolleyError error) {
        onErrorResponse((lib.core.net.ErrorResponse) error);
    }

    public void onErrorResponse(lib.core.net.ErrorResponse error) {
        onRequestFinished((ErrorResponse) error);
    }

    public void onRequestFinished(ErrorResponse error) {
        Log.w(TAG, "request failed: " + error.getMessage());
    }
}
