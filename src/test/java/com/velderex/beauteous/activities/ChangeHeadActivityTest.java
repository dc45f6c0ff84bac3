/*
 * Tests the avatar crop path. A plain caller activity writes a 600x400 red JPEG into its files and
 * hands the path to BaseForwardController.toClipHeadIcon. The intent it starts for result (request
 * 103) then builds ChangeHeadActivity. After the confirm tap, the test idles the main looper until
 * the crop finishes, reads the returned path from "change_head_key", and checks that the file is a
 * square JPEG whose corners and centre are red. Screens.save records the crop screen before the
 * tap.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.BaseForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Avatar crop: the picked picture comes back as a square JPEG (request 103). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChangeHeadActivityTest {

    /**
     * Runs once before the class's test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void saveReturnsTheCroppedSquareJpeg() throws Exception {
        // A bare Activity serves as the caller so its started intents can be read back from its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // a landscape red picture in app storage, as the camera or the picker leaves one
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // A solid colour means any square cut from inside the picture must be red all over,
        // whatever its size or place.
        picture.eraseColor(Color.RED);
        File source = new File(caller.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        BaseForwardController.toClipHeadIcon(caller, source.getAbsolutePath());
        // Takes the intent the caller started for result, together with its request code.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        ChangeHeadActivity crop = Robolectric.buildActivity(ChangeHeadActivity.class, started.intent).setup().get();
        // Idling runs the work the crop screen posted while starting, so the screen is saved in
        // its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(crop, "change-head");

        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        crop.findViewById(R.id.sure_btn).performClick();
        // Up to 100 rounds of 50 ms, about five seconds in all, idling the main looper each round
        // so that results posted back to it are run. The loop stops as soon as the crop is
        // finishing.
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        String path = result.getStringExtra("change_head_key");
        assertNotNull(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size and type are decoded, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertTrue(bounds.outWidth > 0);
        // Equal width and height is what makes the crop square.
        assertEquals(bounds.outWidth, bounds.outHeight);
        // the clip square lies inside the picture: all of it is the picture's red
        Bitmap head = BitmapFactory.decodeFile(path);
        // The head is square, so one last index serves for both axes. For a 400-pixel-wide head,
        // last is 399 and the points checked are (0,0), (399,0), (0,399), (399,399) and (199,199).
        int last = head.getWidth() - 1;
        for (int[] xy : new int[][] {{0, 0}, {last, 0}, {0, last}, {last, last}, {last / 2, last / 2}}) {
            int pixel = head.getPixel(xy[0], xy[1]);
            // The loose bounds allow for JPEG colour drift, and the hex pixel becomes the failure
            // message.
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }
}
