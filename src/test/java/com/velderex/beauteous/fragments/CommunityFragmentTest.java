/*
 * Drives the community tab of the main screen against a backend started once for the class.
 * openCommunityTab builds MainActivity, taps the second entry of the bottom bar and waits until a
 * board name from the backend appears. diaries returns the list inside whatever fragment holds
 * R.id.container. Each test starts from that tab and checks the hot list, the second tab's shorter
 * list, the doctor and VIP blocks, and the header's search, post and double-tap actions. After
 * each click the test advances the main looper by hand.
 */
package com.velderex.beauteous.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.CommunityListActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.SearchActivity;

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

/** The community tab of the main screen: boards, banner and the tabs of diaries from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the tests of this class, which all share the backend it starts.
        BackendServer.startFresh();
    }

    static MainActivity openCommunityTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs the work posted during setup before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // A real 600 ms pause, so the tap comes more than half a second after any earlier one.
        Thread.sleep(600);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        // Advances the looper clock by a second so that delayed work from the tab switch also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View root = main.getWindow().getDecorView();
        // Returns only once a board name from the backend is on screen, so callers start from
        // loaded boards.
        Waiting.until("boards", () -> Texts.shows(root, "眼部整形"));
        return main;
    }

    static ListView diaries(MainActivity main) {
        // The list is looked up inside the fragment that the tab tap placed in R.id.container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.list_content);
    }

    @Test
    public void communityTabShowsBoardsAndHotDiaries() throws Exception {
        MainActivity main = openCommunityTab();
        View root = main.getWindow().getDecorView();
        // the hot tab below the header: the most viewed diary first
        ListView list = diaries(main);
        // More rows than the headers plus two means diaries have arrived, not just the headers and
        // a footer.
        Waiting.until("hot diaries", () -> list.getCount() > list.getHeaderViewsCount() + 2);
        // Brings the first row after the header views, the top diary, into view so that its title
        // can be found.
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        Waiting.until("hot diary", () -> Texts.shows(root, "激光脱毛第三次"));
        // Saves a picture of the screen under "community" once that diary is shown.
        Screens.save(main, "community");
    }

    @Test
    public void secondTabShowsOnlyHighlightedDiaries() throws Exception {
        MainActivity main = openCommunityTab();
        ListView list = diaries(main);
        Waiting.until("hot diaries", () -> list.getCount() > list.getHeaderViewsCount() + 3);
        // The test first waits for more than three hot diaries, so the later exact count of three
        // proves the switch to the other tab.
        Texts.tap(main.getWindow().getDecorView(), "同城");
        // three highlighted diaries between the header and the footer
        Waiting.until("highlighted diaries", () -> list.getCount() == list.getHeaderViewsCount() + 3 + list.getFooterViewsCount());
    }

    @Test
    public void doctorAndVipBlocksListTheirWritersDiaries() throws Exception {
        MainActivity main = openCommunityTab();
        // Each block holds its title, a diary it must list and one it must not; the second block
        // swaps the first block's two diaries.
        String[][] blocks = {{"医生日记", "术后护理的五个要点", "我的变化时间线"}, {"VIP日记", "我的变化时间线", "术后护理的五个要点"}};
        for (String[] block : blocks) {
            Waiting.until(block[0], () -> Texts.shows(main.getWindow().getDecorView(), block[0]));
            Texts.tap(main.getWindow().getDecorView(), block[0]);
            // The tap only records an intent, so the list screen is built from that intent here to
            // see what it loads.
            CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            View root = list.getWindow().getDecorView();
            Waiting.until(block[1], () -> Texts.shows(root, block[1]));
            assertTrue(Texts.shows(root, block[0]));
            // Neither the other writer's diary nor the diary from the hot list may appear.
            assertFalse(Texts.shows(root, block[2]) || Texts.shows(root, "激光脱毛第三次"));
        }
    }

    @Test
    public void searchButtonOpensTheSearch() throws Exception {
        MainActivity main = openCommunityTab();
        // Keeps the tap on the search icon more than half a second after the tab tap.
        Thread.sleep(600);
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.image_left_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The icon's click starts SearchActivity, and its intent is read from the shadow's record.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void postButtonAsksASignedOutUserToSignIn() throws Exception {
        MainActivity main = openCommunityTab();
        Thread.sleep(600);
        main.findViewById(R.id.image_right_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a signed-out user the post button shows a dialog with the sign-in tip and starts no
        // screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Texts.shows(prompt.getWindow().getDecorView(), main.getString(R.string.not_login_tip_send_note)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void doubleTapOnTheHeaderGoesBackToTheTop() throws Exception {
        MainActivity main = openCommunityTab();
        ListView list = diaries(main);
        Waiting.until("hot diaries", () -> list.getCount() > list.getHeaderViewsCount() + 3);
        // Scrolls three rows past the headers so the list is no longer at the top.
        list.setSelection(list.getHeaderViewsCount() + 3);
        shadowOf(Looper.getMainLooper()).idle();
        View header = main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.relative_header_bar);
        // The first click leaves the list where it was; only the second click, right after it,
        // brings the first visible position back to 0.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
