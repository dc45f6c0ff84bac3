package com.velderex.beauteous.controllers;

import c.c.b.n;
import c.c.b.r;

/**
 * The error object is ignored. A null runnable makes this a no-op.
 */
final class RunnableErrorCallback implements n.a_2 {
    final Runnable callback;

    RunnableErrorCallback(Runnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(r error) {
        if(this.callback != null) {
            this.callback.run();
        }
    }
}
