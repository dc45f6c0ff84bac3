/*
 * Covers two older hosting screens built directly from intents. DetailBoardActivity must hold a
 * BoardFragment under that fragment's tag and show board 7001's diary from the backend.
 * CommunityTabActivity must hold a CommunityFragment and show a visible post word in its header. A
 * third test taps each page's header back icon and checks the page finishes without starting
 * another. The static shows helper is also used by DiaryListScreensTest.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.fragment.BoardFragment;
import com.velderex.beauteous.fragments.CommunityFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import backend.BackendServer;

/** The older board page and community page: each hosts its list and shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DetailBoardActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Returns true when at least one view under root has text matching the given string, using
     * findViewsWithText with FIND_VIEWS_WITH_TEXT. Only views in the current hierarchy count, so a
     * list row not yet built is never found.
     */
    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void boardPageShowsTheBoardsDiaries() throws Exception {
        BoardItemObject board = new BoardItemObject();
        // Only bid and name are set, and the bid of 7001 decides which board's diaries the
        // fragment loads.
        board.setBid(7001);
        board.setName("眼部整形");
        // The extra key is "key_detail_broad", spelled as the screen reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBoardActivity.class)
                .putExtra("key_detail_broad", board);

        DetailBoardActivity page = Robolectric.buildActivity(DetailBoardActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // The fragment is looked up by the tag that BoardFragment itself provides, so a different
        // tag or a different fragment type fails here.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(BoardFragment.getFragmentTag()) instanceof BoardFragment);
        // The diary comes from the backend after the page starts, so the test waits instead of
        // asserting at once.
        Waiting.until("the board's diary shows", () -> shows(root, "双眼皮恢复第30天"));
    }
    @Test
    public void communityPageHostsTheCommunityUnderItsPostButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityTabActivity.class);

        CommunityTabActivity page = Robolectric.buildActivity(CommunityTabActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(CommunityFragment.getFragmentTag()) instanceof CommunityFragment);
        // The post word is looked up inside the header bar only, so a view with the same id
        // elsewhere in the page can't satisfy the check.
        TextView post = page.findViewById(R.id.relative_header_bar).findViewById(R.id.text_right_word);
        assertEquals(View.VISIBLE, post.getVisibility());
        // The word is compared with the discuss_send_note string resource, so the check does not
        // depend on a hard-coded wording.
        assertEquals(page.getString(R.string.discuss_send_note), post.getText().toString());
    }

    @Test
    public void theHeadersBackButtonClosesTheBoardAndTheCommunityPage() throws Exception {
        BoardItemObject board = new BoardItemObject();
        board.setBid(7001);
        Intent toBoard = new Intent(RuntimeEnvironment.getApplication(), DetailBoardActivity.class)
                .putExtra("key_detail_broad", board);
        Intent toCommunity = new Intent(RuntimeEnvironment.getApplication(), CommunityTabActivity.class);

        // The same back-button steps run for both pages in one loop.
        for (Activity page : new Activity[] {
                Robolectric.buildActivity(DetailBoardActivity.class, toBoard).setup().get(),
                Robolectric.buildActivity(CommunityTabActivity.class, toCommunity).setup().get()}) {
            page.findViewById(R.id.relative_header_bar).findViewById(R.id.image_left_icon).performClick();
            assertTrue(page.isFinishing());
            // A null next intent shows that the back icon only finishes the page and opens nothing
            // in its place.
            assertNull("no other page opens", shadowOf(page).getNextStartedActivity());
        }
    }
}
