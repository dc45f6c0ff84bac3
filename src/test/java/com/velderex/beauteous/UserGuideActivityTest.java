/*
 * Drives the first-run guide: starts UserGuideActivity with the app-cover guide key and checks
 * that the pager holds four pages. The first and last pages must each show their picture colour,
 * with the skip and start buttons told apart by alpha. Back must not close the guide. Tapping
 * start must launch MainActivity, finish the guide and store version 500 in the guide's
 * preferences. The backend is started once for the class before the activity is built.
 */
package com.velderex.beauteous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.UserGuideActivity;
import com.velderex.beauteous.controllers.GuideVersion;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The first-run guide: four pictures that can't be backed out of; the last leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserGuideActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs this once before the class's test, so the backend is up before any
        // activity here is built.
        BackendServer.startFresh();
    }

    @Test
    public void guidePagesLeadToTheMainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class)
                .putExtra("guide-key", GuideVersion.APP_COVER);
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, intent).setup().get();
        // Runs the work queued on the main looper during setup, so the views and alphas read below
        // reflect the first page.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View skip = guide.findViewById(R.id.tv_skip);
        View start = guide.findViewById(R.id.btn_finish);
        // The loop below moves to indexes 1, 2 and 3, which lands on the last page only because
        // the count is four.
        assertEquals(4, pager.getAdapter().getCount());
        // the first page's picture (drawable bg_cover_1), with a skip button and no start button
        Screens.assertShowsColor(guide, 0.5f, 0.75f, 0xFFE0E6);
        // Both buttons are looked up once and compared by alpha with a tolerance of zero, so the
        // first page needs exactly 1 for skip and 0 for start.
        assertEquals(1f, skip.getAlpha(), 0f);
        assertEquals(0f, start.getAlpha(), 0f);
        Screens.save(guide, "guide-1");

        // back does not leave the guide
        guide.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isFinishing());

        for (int page = 1; page < 4; page++) {
            // Passing false turns off smooth scrolling, so each page change completes at once and
            // idle() only has to run what the change posted.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the last page's picture (bg_cover_4) with the start button instead of skip
        Screens.assertShowsColor(guide, 0.5f, 0.75f, 0xFFF5D6);
        assertEquals(0f, skip.getAlpha(), 0f);
        assertEquals(1f, start.getAlpha(), 0f);
        Screens.save(guide, "guide-4");

        // Sleeps past the app's half-second tap guard so the start button's click is not dropped.
        Thread.sleep(600);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next intent the guide started; its component must name MainActivity.
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // the guide counts as seen at its version
        assertEquals(500, guide.getSharedPreferences("guide", Context.MODE_PRIVATE)
                .getInt("KEY_APP_COVER_GUIDE_VERSION", 0));
    }
}
