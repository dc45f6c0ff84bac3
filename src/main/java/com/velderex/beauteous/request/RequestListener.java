package com.velderex.beauteous.request;

/**
 * Load-state callbacks, passed to a request as its error listener: a failed request reaches
 * onLoadFailure as a network failure.
 */
public interface RequestListener extends c.c.b.n.a_2 {

    void onLoadStart(Object tag, boolean isScrollBottom);

    void onLoaded(Object object, Object tag);

    void onLoadComplete(Object tag);

    void onLoadFailure(Object object, boolean isNetException, String reason);

    @Override
    default void a(c.c.b.r error) {
        onLoadFailure(error, true, error.getMessage());
    }
}
