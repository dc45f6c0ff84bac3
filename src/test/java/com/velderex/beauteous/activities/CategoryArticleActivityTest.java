package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import backend.BackendServer;

/** A collection's category page: its head, labels and articles from the server; a label opens its own page; paged to its end, it comes to rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CategoryArticleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The page of the collection 74002, an area of type 1. */
    private static CategoryArticleActivity collection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryArticleActivity.class)
                .putExtra("KEY_AREA_ID", 74002L)
                .putExtra("KEY_AREA_TYPE", 1);
        return Robolectric.buildActivity(CategoryArticleActivity.class, intent).setup().get();
    }

    @Test
    public void collectionShowsItsHeadLabelsAndArticles() throws Exception {
        CategoryArticleActivity screen = collection();
        Waiting.until("the head and the articles show", () -> Texts.shows(screen.listView, "微整形合辑")
                && Texts.shows(screen.listView, "按项目看") && Texts.shows(screen.listView, "水光针第一次体验"));

        // the label opens its own area's page, of the same kind as this one
        Texts.tap(screen.listView, "玻尿酸");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(74001L, next.getLongExtra("KEY_AREA_ID", 0));
        assertEquals(1, next.getIntExtra("KEY_AREA_TYPE", 0));
    }

    @Test
    public void aLabelPastTheThirdOpensItsOwnAreaPageToo() throws Exception {
        CategoryArticleActivity screen = collection();
        Waiting.until("the collection's labels", () -> Texts.shows(screen.listView, "溶脂针"));

        // the fourth label opens its area's page like the first, not the intimacy tabs
        Texts.tap(screen.listView, "溶脂针");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(74005L, next.getLongExtra("KEY_AREA_ID", 0));
    }

    @Test
    public void theHeadersBackButtonGoesBack() throws Exception {
        CategoryArticleActivity screen = collection();
        screen.findViewById(com.velderex.beauteous.R.id.image_left_icon).performClick();
        assertTrue(screen.isFinishing());
        assertNull("back opens no other screen", shadowOf(screen).getNextStartedActivity());
    }

    /** A finger drawn up the list by dy pixels. */
    static void drag(View list, int dy) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    @Test
    public void pagedToItsEndTheListComesToRest() throws Exception {
        CategoryArticleActivity screen = collection();
        Waiting.until("the articles show", () -> Texts.shows(screen.listView, "瘦脸针两周记录"));
        // the reader scrolls on to the end: the next page is empty, and the footer turns to its no-more state
        drag(screen.listView, 300);
        Waiting.until("the footer's no-more state", () -> Texts.shows(screen.listView, "End"));
        drag(screen.listView, 300);

        // the screen comes to rest: its main thread runs out of work, with no frame left to lay it out again
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !main.getNextScheduledTaskTime().isZero(); i++) {
            main.runOneTask();
        }
        assertEquals("the list lays itself out again and again", Duration.ZERO, main.getNextScheduledTaskTime());
        assertTrue(Texts.shows(screen.listView, "End"));
    }
}
