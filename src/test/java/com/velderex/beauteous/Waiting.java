package com.velderex.beauteous;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: waits up to 10 s for what the app does on other threads, running the main looper meanwhile. */
public final class Waiting {

    private Waiting() {
    }

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !holds(done); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A look that fails while the server changes what it reads (a list written out mid-change) is "not yet". */
    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException changing) {
            return false;
        }
    }
}
