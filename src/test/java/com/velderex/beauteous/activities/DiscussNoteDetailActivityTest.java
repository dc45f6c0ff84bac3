/*
 * Drives the note detail screen against the local backend. open() starts DiscussNoteDetailActivity
 * for the note with aid 73001 and blocks until at least two floors are in floorObjects. Each test
 * then reads rows through Taps.scrolledTo on the XListView, and checks either the list after the
 * author-only filter or what a sent comment or reply leaves in the server's "comments" store. The
 * backend is set up once for the whole class, not per test, so a comment sent by one test stays in
 * the store for the tests run after it.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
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

import backend.BackendServer;

/** A note's detail: the note and its floors from the server, only its author's; a new floor and a reply to a floor sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DiscussNoteDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Only the aid is set on the note passed in the intent, so everything else the screen shows
     * has to come from the server; setup() takes the activity through create, start and resume
     * before the wait begins.
     */
    static DiscussNoteDetailActivity open() throws InterruptedException {
        BeautifyAricleObject note = new BeautifyAricleObject();
        note.setAid(73001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussNoteDetailActivity.class)
                .putExtra("discuss_note_key", note);
        DiscussNoteDetailActivity detail = Robolectric.buildActivity(DiscussNoteDetailActivity.class, intent).setup().get();
        // Two floors is the lowest count the unfiltered checks rely on, since they look for rows
        // from more than one floor.
        Waiting.until("the note's floors load", () -> detail.floorObjects.size() >= 2);
        return detail;
    }

    @Test
    public void showsTheNoteItsFloorsAndOnlyItsAuthors() throws Exception {
        DiscussNoteDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.discuss_list_content);
        assertNotNull(Taps.scrolledTo(list, "消肿比想象的快，分享一下护理心得。"));
        assertNotNull(Taps.scrolledTo(list, "小美  1楼"));
        assertNotNull(Taps.scrolledTo(list, "安安：冰敷多久一次？"));
        assertNotNull(Taps.scrolledTo(list, "看起来很自然！"));

        // The title is tapped first to bring up the menu in linear_menu_select, where the filter
        // entry is then found by its text.
        Taps.tap(detail.findViewById(R.id.relative_title));
        Taps.tap(Taps.shown(detail.findViewById(R.id.linear_menu_select), "只看楼主"));
        // Waiting for exactly one floor, not just a change in size, makes the check fail if the
        // filtered floors were added on top of the earlier ones.
        Waiting.until("only the author's floors load", () -> detail.floorObjects.size() == 1);
        assertNotNull(Taps.scrolledTo(list, "补充一下：第一周每天冰敷。"));
        // A null from Taps.scrolledTo is read as the text not being anywhere in the list.
        assertNull(Taps.scrolledTo(list, "看起来很自然！"));
    }

    @Test
    public void aCommentSentBecomesTheNotesNewFloor() throws Exception {
        SignedIn.as(1002);
        DiscussNoteDetailActivity detail = open();
        // The count is taken before the send so the wait below can require exactly one more floor.
        int before = detail.floorObjects.size();
        ((EditText) detail.findViewById(R.id.input)).setText("请问在哪家做的？");
        detail.findViewById(R.id.btn_reply).performClick();

        BackendServer server = BackendServer.start();
        // The second clause holds only once every floor has a nonzero getCid(), so a floor without
        // an id does not end the wait.
        Waiting.until("the floors load again with the new one", () -> detail.floorObjects.size() == before + 1
                && detail.floorObjects.stream().allMatch(floor -> floor.getCid() != 0));
        JSONObject sent = (JSONObject) server.store.list("comments").get(0);
        assertEquals("请问在哪家做的？", sent.getString("content"));
        assertEquals(73001, sent.getLongValue("aid"));
        assertEquals(1002, sent.getJSONObject("user").getLongValue("userid"));
        assertNotNull(Taps.scrolledTo((XListView) detail.findViewById(R.id.discuss_list_content), "请问在哪家做的？"));
    }

    @Test
    public void aReplyToAFloorGoesUnderItToItsAuthor() throws Exception {
        SignedIn.as(1002);
        DiscussNoteDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.discuss_list_content);
        Taps.tap(Taps.scrolledTo(list, "看起来很自然！"));
        ((EditText) detail.findViewById(R.id.input)).setText("确实！");
        detail.findViewById(R.id.btn_reply).performClick();

        int floor = 0;
        // listItems is searched for the first entry whose belong_floorId is 73102; if none
        // matches, get() runs past the end and throws. The two rows after that position in the
        // XListView are then checked as the reply count and the reply itself.
        while (detail.listItems.get(floor).getBelong_floorId() != 73102) {
            floor++;
        }
        assertEquals("1条回复", DiscussDetailfloorActivityTest.rowText(list, floor + 1));
        assertEquals("安安：确实！", DiscussDetailfloorActivityTest.rowText(list, floor + 2));
        JSONObject comment = (JSONObject) BackendServer.start().store.list("comments").stream()
                .filter(item -> ((JSONObject) item).getLongValue("cid") == 73102).findFirst().get();
        // The reply is checked on the server by waiting on the subComments of the stored comment
        // with cid 73102; its touser must be user 1003, not the signed-in sender 1002.
        Waiting.until("the server holds the reply", () -> comment.getJSONArray("subComments").size() == 1);
        assertEquals(1003, comment.getJSONArray("subComments").getJSONObject(0).getJSONObject("touser").getLongValue("userid"));
    }
}
