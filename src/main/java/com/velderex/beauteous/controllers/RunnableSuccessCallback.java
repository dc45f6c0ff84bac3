/*
 * Adapts a Volley success listener to a Runnable, running it on any response and discarding the
 * response; a null callback does nothing.
 */
package com.velderex.beauteous.controllers;

import com.android.volley.Response;

final class RunnableSuccessCallback implements Response.Listener {
    final Runnable callback;

    RunnableSuccessCallback(Runnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        if(this.callback != null) {
            this.callback.run();
        }
    }
}
