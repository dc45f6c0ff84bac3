package com.velderex.beauteous.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求失败的回调。
 * onErrorResponse(error) is the entry Volley calls; it hands the error on through onError and
 * onRequestFinished, so a subclass overrides whichever of them it names. The base only logs.
 */
public class ErrorListener implements Response.ErrorListener {

    private static final String TAG = "ErrorListener";

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
    }

    public void onError(VolleyError error) {
        onRequestFinished(error);
    }

    public void onRequestFinished(VolleyError error) {
        Log.w(TAG, "request failed: " + error.getMessage());
    }
}
