package com.velderex.beauteous.controllers;

import c.c.b.n;

/**
 * The response object is ignored. A null runnable makes this a no-op.
 */
final class RunnableSuccessCallback implements n.b_2 {
    final Runnable callback;

    RunnableSuccessCallback(Runnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(Object response) {
        if(this.callback != null) {
            this.callback.run();
        }
    }
}
