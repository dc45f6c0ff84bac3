package com.velderex.beauteous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.activities.AdActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.BlockItemObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The splash ad: the main screen caches the backend's start ad and its cover picture; the next
 * start's cover screen sends the cached ad to AdActivity, which leads on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdActivityTest {

    /** The colour of the backend's start-ad cover picture. */
    private static final int AD_COVER = 0xF4B6C2;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** Caches the start ad as MainActivity.onCreate does, then reads it back as CoverActivity does. */
    private static BlockItemObject cachedSplashAd() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HomeDataController.fetchSplashAd(app);
        Waiting.until("the start ad and its cover are cached", () -> HomeDataController.getCachedSplashAd(app) != null);
        return HomeDataController.getCachedSplashAd(app);
    }

    /** The intent CoverActivity.goToAdActivity sends. */
    private static AdActivity startAd(BlockItemObject ad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("key_blockitemObject", ad);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tapOnTheCachedAdOpensItFromTheMainScreen() throws Exception {
        BlockItemObject ad = cachedSplashAd();
        assertEquals("新人礼包", ad.getTitle());
        AdActivity activity = startAd(ad);
        // the cached cover picture fills the screen
        Screens.assertShowsColor(activity, 0.5f, 0.5f, AD_COVER);
        Screens.save(activity, "splash-ad");

        Thread.sleep(600);
        // the whole ad is the tap target
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        BlockItemObject opened = (BlockItemObject) main.getSerializableExtra("KEY_AD_OBJECT");
        assertEquals(ad.getUrl(), opened.getUrl());
        assertTrue(activity.isFinishing());
        // the auto-skip does not open the main screen a second time
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the main screen opens the ad's page
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(MDLWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ad.getUrl(), page.getStringExtra("MDLWebActivity.KEY_URL"));
    }

    @Test
    public void closeButtonOrWaitingGoesToTheMainScreen() throws Exception {
        BlockItemObject ad = cachedSplashAd();

        // the close button shows after 2 s and leads to the main screen without the ad
        AdActivity closed = startAd(ad);
        View close = closed.findViewById(R.id.text_skip);
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        Thread.sleep(600);
        close.performClick();
        Intent main = shadowOf(closed).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getSerializableExtra("KEY_AD_OBJECT"));
        assertTrue(closed.isFinishing());

        // left alone, the ad gives way to the main screen after 6 s
        AdActivity waited = startAd(ad);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(waited).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        main = shadowOf(waited).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(waited.isFinishing());
    }
}
