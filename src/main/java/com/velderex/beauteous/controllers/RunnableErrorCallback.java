/*
 * Adapts a Volley error listener to a plain Runnable: any error runs the callback, the error
 * itself is ignored, and a null callback makes it do nothing.
 */
package com.velderex.beauteous.controllers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RunnableErrorCallback implements Response.ErrorListener {
    final Runnable callback;

    RunnableErrorCallback(Runnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.callback != null) {
            this.callback.run();
        }
    }
}
