package com.velderex.beauteous;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Assert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Test helper: saves what an activity shows as target/screens/NAME.png, and checks what it shows. */
public final class Screens {

    private Screens() {
    }

    public static File save(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Asserts that the screen shows about the colour rgb at the point x, y (fractions of its width
     * and height) within 5 s: images load on Fresco's threads and fade in as the screen is drawn.
     */
    public static void assertShowsColor(Activity activity, float x, float y, int rgb) throws InterruptedException {
        int pixel = 0;
        for (int i = 0; i < 50; i++) {
            Bitmap bitmap = draw(activity);
            pixel = bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
            if (Math.abs(Color.red(pixel) - Color.red(rgb)) <= 12 && Math.abs(Color.green(pixel) - Color.green(rgb)) <= 12
                    && Math.abs(Color.blue(pixel) - Color.blue(rgb)) <= 12) {
                return;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        Assert.fail("expected about #" + Integer.toHexString(rgb & 0xFFFFFF) + " but the screen shows #"
                + Integer.toHexString(pixel & 0xFFFFFF));
    }
}
