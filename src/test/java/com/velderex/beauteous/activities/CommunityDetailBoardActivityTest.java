/*
 * Opens a board's page from the first board in a fresh backend, built the way the board list hands
 * it on. The first tab's fragment must show the newest diary, and the second tab's fragment must
 * show a highlighted diary but not that newest one. The write icon must then open posting with the
 * board's id. The server is kept in a static field so the test can build its board from the same
 * store the app reads.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.json.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A board's page: its diaries, newest first, and its highlighted ones under the boutique tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityDetailBoardActivityTest {

    /**
     * Set once in startBackend and read by the test to turn the first stored board into a
     * BoardItemObject.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    @Test
    public void boardShowsItsDiariesByTab() throws Exception {
        // the board as the board list hands it on
        BoardItemObject board = AppUtils.fromJson(server.store.list("boards").get(0).toString(), BoardItemObject.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toDetailBoardActivity(caller, board);
        // Shown.startedActivity returns the CommunityDetailBoardActivity that SNSForwardController
        // started from the plain caller.
        CommunityDetailBoardActivity page = Shown.startedActivity(caller, CommunityDetailBoardActivity.class);
        View root = page.getWindow().getDecorView();
        Waiting.until("board name", () -> Texts.shows(root, "眼部整形"));
        // page.fragments index 0 is the newest-first tab and index 1 the boutique tab. Each wait
        // looks only inside its own fragment's view, so a diary shown on the other tab can't end
        // the wait.
        Waiting.until("latest diary", () -> Texts.shows(page.fragments.get(0).getView(), "双眼皮恢复第30天"));
        Screens.save(page, "community-board");

        // the second tab: the board's highlighted diaries only
        Texts.tap(root, "精华");
        // Idling the main looper runs the work queued by the tab tap before the test looks into
        // the second fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        Waiting.until("highlighted diary", () -> Texts.shows(page.fragments.get(1).getView(), "隆鼻三个月的变化"));
        // The newest diary is not highlighted, so it must not show on the boutique tab.
        assertFalse(Texts.shows(page.fragments.get(1).getView(), "双眼皮恢复第30天"));

        // the write icon shows and opens posting to the board
        SignedIn.as(1001);
        // The test signs in before tapping, and first checks that the write icon has a drawable,
        // so the icon is visible as well as clickable.
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.write_article)).getDrawable());
        Taps.tap(page.findViewById(R.id.write_article));
        // KEY_BOARD_ID must carry the board's own bid; the default of 0 would fail the comparison.
        assertEquals(board.getBid(), shadowOf(page).getNextStartedActivity().getLongExtra("KEY_BOARD_ID", 0));
    }
}
