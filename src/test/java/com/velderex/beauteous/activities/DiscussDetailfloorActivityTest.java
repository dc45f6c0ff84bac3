/*
 * Opens a floor's detail from a NoteFloorObject built in the test. It checks the title and the
 * rows built from the floor and from the replies the backend returns, then sends a reply from the
 * input bar. The reply must show as a row at once and reach the backend's "floorComments" list as
 * a record with the floor as its parent and user 1002 as its author.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.SnsNumberInfoObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.community.NoteFloorObject;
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

/** A floor's detail: the floor and its replies from the server, and a reply sent from its bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DiscussDetailfloorActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Asks the list's adapter for the row at position plus the number of header views, because the
     * adapter's positions include the headers. It then reads that row's text_content. Passing null
     * as the reused view builds a fresh row, so rows that are off screen can be read too.
     */
    static String rowText(XListView list, int position) {
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
        return ((TextView) row.findViewById(R.id.text_content)).getText().toString();
    }

    @Test
    public void showsTheFloorsRepliesAndSendsOne() throws Exception {
        // The signed-in user 1002 is also the floor's author.
        SignedIn.as(1002);
        UserInfoObject author = new UserInfoObject();
        author.setUserid(1002);
        author.setNickname("安安");
        NoteFloorObject floor = new NoteFloorObject();
        floor.setCid(8101);
        floor.setAid(7001);
        floor.setFloor(1);
        floor.setContent("恢复得真好，在哪家做的？");
        floor.setUser(author);
        floor.setCommentNum(new SnsNumberInfoObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailfloorActivity.class)
                .putExtra("floor_bean_key", floor);

        DiscussDetailfloorActivity detail = Robolectric.buildActivity(DiscussDetailfloorActivity.class, intent).setup().get();
        // The title "1楼" is built from the floor number 1.
        assertEquals("1楼", ((TextView) detail.findViewById(R.id.title_bar_title)).getText().toString());
        XListView list = detail.findViewById(R.id.discuss_list_content);
        // items includes the floor itself, so a size above 1 means at least one reply has loaded.
        Waiting.until("the floor's replies load", () -> detail.items.size() > 1);
        // Row 0 is the floor's own content and row 2 is a reply prefixed with its author's
        // nickname; row 1 is not checked.
        assertEquals("恢复得真好，在哪家做的？", rowText(list, 0));
        assertEquals("小美：和美医院，王医生。", rowText(list, 2));

        EditText input = detail.findViewById(R.id.input);
        input.setText("谢谢！");
        detail.findViewById(R.id.btn_reply).performClick();
        // Row 3 is read with no wait, so the reply is added to the list before the server answers.
        assertEquals("安安：谢谢！", rowText(list, 3));
        BackendServer server = BackendServer.start();
        // Reaching 3 records means the new reply was saved on top of the 2 already there, which
        // puts it at index 2.
        Waiting.until("the server holds the reply", () -> server.store.list("floorComments").size() == 3);
        JSONObject sent = (JSONObject) server.store.list("floorComments").get(2);
        assertEquals("谢谢！", sent.getString("content"));
        // parentCid must be the floor's cid 8101, which ties the reply to the floor it answers.
        assertEquals(8101, sent.getLongValue("parentCid"));
        assertEquals(1002, sent.getJSONObject("user").getLongValue("userid"));
    }
}
