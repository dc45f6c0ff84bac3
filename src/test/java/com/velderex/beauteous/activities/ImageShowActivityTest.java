/*
 * Checks the two full-screen image viewers and the beautify viewer's grid against pictures stored
 * on the backend's image host. servedPictures writes three one-colour JPEGs and returns their
 * PicObjects. The tests open a viewer through BaseForwardController and check the counter and the
 * colour shown after swipes and taps. shownPage and swipeToNext find and turn pages by position
 * and simulated touch. Activities the viewers start are checked from the recorded intents, and the
 * grid is built from its intent by hand.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.datamodels.PicObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The image viewer: the pictures a diary or board shows (served by the backend's image host), paged
 * full screen with a counter, and the beautify viewer's grid overview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ImageShowActivityTest {

    /**
     * Picture i is filled with COLORS[i], so an index in the viewer can be checked by the colour
     * shown.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** Three one-colour JPEGs on the backend's image host, as a post's pictures. */
    static ArrayList<PicObject> servedPictures(String prefix) throws Exception {
        // Each picture is a 60×80 bitmap in one colour, compressed to JPEG at quality 95 and
        // stored as prefix + i + ".jpg". For example, "show" gives show0.jpg to show2.jpg, which
        // keeps the two tests' files apart. The PicObject's width and height match the bitmap.
        ArrayList<PicObject> pics = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            String name = prefix + i + ".jpg";
            BackendServer.start().store.putFile(name, jpeg.toByteArray());
            PicObject pic = new PicObject();
            pic.setUrl("https://up.qbox.me/files/" + name);
            pic.setW(60);
            pic.setH(80);
            pics.add(pic);
        }
        return pics;
    }

    /** The page the pager shows. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view. A
            // pager caught mid-scroll has none and throws.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A finger dragging the pager most of its width to the left. */
    static void swipeToNext(ViewPager pager) {
        // Seven events 30 ms apart sweep from 90% to 10% of the width at mid-height: DOWN first,
        // UP last, MOVE between. All share one down time, and each event's time is down + 30·i.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {0.9f, 0.85f, 0.7f, 0.5f, 0.3f, 0.15f, 0.1f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 30 * i, action, xs[i] * pager.getWidth(), y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
            // Idling 30 ms after each event lets the pager see time pass between moves. The final
            // second lets the settle animation finish before callers read the current item.
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void showsThePicturesPagedWithACounter() throws Exception {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // The start index is zero-based and the counter is one-based, so index 1 of three shows
        // "2/3".
        BaseForwardController.toShowImages(post, servedPictures("show"), 1);
        ImageShowActivity viewer = Shown.startedActivity(post, ImageShowActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        TextView counter = viewer.findViewById(R.id.text_number);

        // opens on the picture tapped, the second of three
        assertEquals("2/3", counter.getText().toString());
        Shown.waitForColour(pager, COLORS[1]);

        swipeToNext(pager);
        // One swipe from item 1 lands on item 2, the last, and the counter follows as "3/3".
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", counter.getText().toString());
        Shown.waitForColour(pager, COLORS[2]);

        // a tap on the picture closes the viewer
        Thread.sleep(600);
        shownPage(pager).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void beautifyViewerOpensItsGridAndTheGridOpensThePicture() throws Exception {
        Activity diary = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 2 shows "3/3" in this viewer too.
        BaseForwardController.toShowImagesFromBeautify(diary, servedPictures("grid"), 2);
        ImageShowNewActivity viewer = Shown.startedActivity(diary, ImageShowNewActivity.class);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.text_number)).getText().toString());

        // "more" opens the grid over the same pictures, at the one shown, and closes the viewer
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_pic_more)).getDrawable());
        Thread.sleep(600);
        viewer.findViewById(R.id.image_pic_more).performClick();
        assertTrue(viewer.isFinishing());
        // Pressing "more" starts an activity for result with request code 1 and finishes the
        // viewer. The recorded intent names the grid and carries key_current_position 2, the index
        // shown.
        assertEquals(1, shadowOf(viewer).getNextStartedActivityForResult().requestCode);
        Intent gridIntent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PreviewImageListActivity.class.getName(), gridIntent.getComponent().getClassName());
        assertEquals(2, gridIntent.getIntExtra("key_current_position", -1));
        // The shadow only records starts, so the grid is built from that intent here. Idling runs
        // what it posts to fill its list.
        PreviewImageListActivity grid = Robolectric.buildActivity(PreviewImageListActivity.class, gridIntent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // one row of three cells below the header, each showing its picture (scaled by the image host)
        ListView list = grid.findViewById(R.id.list_content);
        // Two items: the header and one row holding all three pictures.
        assertEquals(2, list.getCount());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertNotNull(row);
        for (int i = 0; i < 3; i++) {
            Shown.waitForColour(row.findViewById(new int[] {R.id.image1, R.id.image2, R.id.image3}[i]), COLORS[i]);
        }

        // a cell opens the viewer (without "more" forwarding) at that picture
        Thread.sleep(600);
        // The second cell opens the viewer at index 1, so the counter reads "2/3" and the page is
        // green.
        row.findViewById(R.id.relative_image2).performClick();
        ImageShowNewActivity second = Shown.startedActivity(grid, ImageShowNewActivity.class);
        assertEquals("2/3", ((TextView) second.findViewById(R.id.text_number)).getText().toString());
        Shown.waitForColour(second.findViewById(R.id.viewpager), COLORS[1]);
        Thread.sleep(600);
        second.findViewById(R.id.image_pic_more).performClick();
        assertTrue(second.isFinishing());
        // Opened from the grid, "more" only finishes the viewer and starts nothing.
        assertNull(shadowOf(second).getNextStartedActivity());

        // the grid's back button closes it, returning no result to the viewer that asked for it
        Thread.sleep(600);
        grid.findViewById(R.id.image_left_icon).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
    }
}
