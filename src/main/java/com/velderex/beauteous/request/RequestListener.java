package com.velderex.beauteous.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Load-state callbacks, passed to a request as its error listener: a failed request reaches
 * onLoadFailure as a network failure.
 */
public interface RequestListener extends Response.ErrorListener {

    void onLoadStart(Object tag, boolean isScrollBottom);

    void onLoaded(Object object, Object tag);

    void onLoadComplete(Object tag);

    void onLoadFailure(Object object, boolean isNetException, String reason);

    @Override
    default void onErrorResponse(VolleyError error) {
        onLoadFailure(error, true, error.getMessage());
    }
}
