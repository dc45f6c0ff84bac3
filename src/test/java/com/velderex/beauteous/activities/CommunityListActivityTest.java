/*
 * Tests the board list screen opened through SNSForwardController with type 1 and a title. Tapping
 * a board's name must start a screen whose board_object_key extra holds that board. Loading a
 * second page must not add a second section title for a type already titled. The second test adds
 * ten boards to the backend's "boards" list and removes them in its finally block.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.views.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The list of boards: a tap opens that board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityListActivityTest {

    /**
     * One fresh backend serves both tests, so the boards added by the second test must be removed
     * before it ends.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void boardListOpensTheTappedBoard() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toCommunityListActivity(caller, 1, "圈子列表");
        CommunityListActivity list = Shown.startedActivity(caller, CommunityListActivity.class);
        View root = list.getWindow().getDecorView();
        Waiting.until("boards", () -> Texts.shows(root, "皮肤美容"));
        Screens.save(list, "community-list");

        Texts.tap(root, "皮肤美容");
        // peekNextStartedActivity reads the started intent without taking it off the queue. In the
        // backend data, the board named "皮肤美容" has bid 7002.
        assertEquals(7002, ((BoardItemObject) shadowOf(list).peekNextStartedActivity()
                .getSerializableExtra("board_object_key")).getBid());
    }

    @Test
    public void theNextPageAddsNoSecondTitleForItsType() throws Exception {
        // twelve boards of type 0: a page and a bit, under one title
        JSONArray boards = BackendServer.start().store.list("boards");
        List<Object> added = new ArrayList<>();
        // Builds ten boards with bids 7101 to 7110 and names 圈子1 to 圈子10, each of type 0 with zero
        // counts and no gids.
        for (int i = 1; i <= 10; i++) {
            added.add(JSON.parseObject("{bid: " + (7100 + i) + ", name: '圈子" + i + "', type: 0, desc: '',"
                    + " boardNum: {groupNum: 0, todayUpdateNum: 0}, gids: []}"));
        }
        boards.addAll(added);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            SNSForwardController.toCommunityListActivity(caller, 1, "圈子列表");
            CommunityListActivity list = Shown.startedActivity(caller, CommunityListActivity.class);
            ListView rows = list.findViewById(R.id.list_content);
            // The ListView wraps its adapter in a HeaderViewListAdapter. Counts and view types are
            // taken from the wrapped adapter, so header and footer rows are never counted.
            ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
            // The first page is 11 rows of the wrapped adapter, and the wait ends only at exactly
            // that count.
            Waiting.until("the first page", () -> adapter.getCount() == 11);

            // Selecting the last row and waiting until it is visible puts the list at its end.
            // Calling onScrollStateChanged with SCROLL_STATE_IDLE then gives XListView the same
            // signal a finished scroll would, which starts the next page.
            rows.setSelection(rows.getCount() - 1);
            Waiting.until("the end", () -> rows.getLastVisiblePosition() == rows.getCount() - 1);
            ((XListView) rows).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            Waiting.until("the second page", () -> adapter.getCount() > 11);
            // Rows of view type 0 are counted as section titles. After both pages, exactly one
            // such row must exist, so the second page's type 0 boards joined the existing title.
            int titles = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                titles += adapter.getItemViewType(i) == 0 ? 1 : 0;
            }
            assertEquals(1, titles);
        } finally {
            // Removes the same objects that were added, which leaves the shared store as it was
            // before the test.
            boards.removeAll(added);
        }
    }
}
