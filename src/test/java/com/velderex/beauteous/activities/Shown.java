package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.velderex.beauteous.Taps;
import com.velderex.beauteous.Waiting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** Test helpers: the screen an activity started, and the colour a view shows in its window. */
final class Shown {

    private Shown() {
    }

    /** The screen the caller started last (once the answer that starts it is in), created and shown. */
    static <T extends Activity> ActivityController<T> started(Activity caller, Class<T> type) throws InterruptedException {
        Waiting.until("a screen started", () -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T startedActivity(Activity caller, Class<T> type) throws InterruptedException {
        return started(caller, type).get();
    }

    /** The colour the window shows at the middle of the view. */
    static int shownColour(View view) {
        Bitmap bitmap = Taps.drawn(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    static boolean near(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) < 40
                && Math.abs(Color.green(colour) - Color.green(expected)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    /** Waits (images load on Fresco's threads, pages slide in) until the view shows the colour. */
    static void waitForColour(View view, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && !near(shownColour(view), expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(Integer.toHexString(shownColour(view)) + " is not " + Integer.toHexString(expected),
                near(shownColour(view), expected));
    }
}
