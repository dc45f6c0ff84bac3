package com.velderex.beauteous.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velderex.beauteous.Waiting;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helper: waits as Waiting does while the main looper's clock moves on (posted delays, animations). */
final class Ticking {

    private Ticking() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        Waiting.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }
}
