/*
 * Tests app start under Robolectric with the local BackendServer answering requests. The launcher
 * cover is driven to its signature-check dialog and closed. The main screen is driven through each
 * of its five bottom tabs, with a tap on each. After each tap the test checks that every tab's
 * label is fully seen and readable, then which fragment fills the container, and saves a
 * screenshot through Screens. Taps and Waiting supply the tap guard, the view checks and the
 * polling.
 */
package com.velderex.beauteous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.activities.CoverActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.fragments.CommunityFragment;
import com.velderex.beauteous.fragments.HomeSubFragment;
import com.velderex.beauteous.fragments.MineFragment;
import com.velderex.beauteous.fragments.PurchaseFragment;
import com.velderex.beauteous.views.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The start: the Application, the launcher cover screen and the main tabbed screen, with the
 * backend stand-in answering. Screenshots of each screen go to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the backend stand-in serves TLS with the JDK's own providers
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {

    /**
     * A fresh backend for the class, so the home feed shows the seed data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void launcherCoverStopsAtTheSignatureCheck() throws Exception {
        // The @Config application is TestBeauteousApplication, so this holds only while it extends
        // BeauteousApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BeauteousApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), CoverActivity.class);
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class, launcher).setup().get();
        // Advances the looper clock by four seconds so the cover's delayed steps run before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);

        // This build is not signed with the app's certificate: the cover says so and goes no further.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // No activity was started, so the cover stopped at the dialog.
        assertNull(shadowOf(cover).getNextStartedActivity());
        Screens.save(cover, "cover");

        // The positive button closes the cover itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cover.isFinishing());
    }

    /**
     * Polls through Waiting.until until some view under root shows exactly the text.
     */
    private static void waitForText(MainActivity main, View root, String text) throws InterruptedException {
        Waiting.until(text, () -> showsText(root, text));
    }

    /**
     * Searches depth first and does not check visibility, so a hidden TextView with the text also
     * counts; contentEquals compares the CharSequence, styled text included.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mainScreenSwitchesThroughItsTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Lets the main screen's posted start-up work run before the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.bottom_bar);
        // The five children are the tabs in bar order, which the arrays below follow index by
        // index.
        assertEquals(5, tabs.getChildCount());

        // A null entry marks the tab that opens no fragment when no user is signed in.
        Class<?>[] shown = {HomeSubFragment.class, CommunityFragment.class, null, PurchaseFragment.class, MineFragment.class};
        String[] names = {"home", "community", null, "buy", "mine"};
        for (int i = 0; i < shown.length; i++) {
            // the app drops a tap that follows the last one within half a second
            Thread.sleep(600);
            tabs.getChildAt(i).performClick();
            // A one-second idle lets the fragment switch and its loading settle.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // whichever tab is selected, each tab's word reads on the bar
            for (int t = 0; t < tabs.getChildCount(); t++) {
                // Taps.seen checks that each label is whole, uncovered and not clipped, and
                // Taps.readable checks a 3:1 contrast against what is drawn behind it.
                Taps.readable(Taps.seen((TextView) tabs.getChildAt(t).findViewById(R.id.tv_tab_title)));
            }
            // Index 2 in the arrays is the consult tab.
            if (shown[i] == null) {
                // consult needs a signed-in user: the app asks for one and stays on its tab
                Dialog prompt = ShadowDialog.getLatestDialog();
                assertTrue(prompt.isShowing());
                assertTrue(showsText(prompt.getWindow().getDecorView(),
                        main.getString(R.string.not_login_tip_find_sobot_chat)));
                // The prompt is dismissed so the next tap reaches the bar, and continue skips the
                // fragment checks and the screenshot for this tab.
                prompt.dismiss();
                continue;
            }
            Fragment current = main.getSupportFragmentManager().findFragmentById(R.id.container);
            Fragment visible = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // The loop keeps the last fragment that is visible in the container, and that one
                // is asserted below.
                if (fragment.isVisible() && fragment.getId() == R.id.container) {
                    visible = fragment;
                }
            }
            assertNotNull(current);
            // If no fragment were visible, visible would be null and this line would throw.
            assertEquals(shown[i], visible.getClass());
            if (i == 0) {
                // the home feed shows what the backend's seed data holds
                waitForText(main, visible.getView(), "眼部");
                // then its refresh header folds away as the list is drawn
                XListView feed = visible.getView().findViewById(R.id.list_content);
                // Saves a screenshot on every poll and finishes once the list's refresh header has
                // height 0; a failed save becomes an AssertionError.
                Waiting.until("feed settled", () -> {
                    try {
                        Screens.save(main, "main-home");
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                    return feed.getHeaderHeight() == 0;
                });
            }
            if (i == 3) {
                // the shop's WeChat service icon shows and offers the public account
                assertNotNull(((android.widget.ImageView) visible.getView().findViewById(R.id.imgWxService)).getDrawable());
                // Taps.tap waits out the half-second guard and clicks the nearest ancestor that
                // has a click listener.
                Taps.tap(visible.getView().findViewById(R.id.imgWxService));
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            }
            // For the home tab this overwrites the main-home screenshot from the polling above.
            Screens.save(main, "main-" + names[i]);
        }
    }
}
