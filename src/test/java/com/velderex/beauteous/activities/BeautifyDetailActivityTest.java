/*
 * Robolectric tests that open BeautifyDetailActivity on a diary group and article passed in the
 * intent, then check what its list shows and what the server stores. open() builds the
 * KEY_PROJECT_MODEL extra that every test uses. The tests read the list's text, type into the
 * input box and press reply, tap entries of the title's menu, and long-press a reply to delete it.
 * Server state is read through replies(), which scans the store's "comments" list. Tests that need
 * a user call SignedIn.as before open().
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** The older diary detail: an article of a diary, loaded from the server, and its floors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BeautifyDetailActivityTest {

    /**
     * Runs once before any test of the class, and nothing in this class resets the server between
     * tests, so all three tests share what it holds.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Builds a list item with group gid 5001 and article aid 6001 and passes it as the one extra.
     * setup() takes the activity through create, start and resume to visible before it is
     * returned.
     */
    static BeautifyDetailActivity open() {
        BeautifyGroupObject group = new BeautifyGroupObject();
        group.setGid(5001);
        BeautifyAricleObject article = new BeautifyAricleObject();
        article.setAid(6001);
        BeautifyListItemObject model = new BeautifyListItemObject();
        model.setGroup(group);
        model.setArticle(article);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautifyDetailActivity.class)
                .putExtra("KEY_PROJECT_MODEL", model);
        return Robolectric.buildActivity(BeautifyDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleAndItsFloors() throws Exception {
        BeautifyDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.list_content);
        // The two waits run in order, so the floor's text is looked for only after the article's
        // text has been reached in the list.
        Waiting.until("the article loads", () -> Texts.scrolledTo(list, "术后第一天，眼睛有点肿。"));
        Waiting.until("its floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));
    }

    @Test
    public void theOwnerWritesAFloorAndSeesOnlyHerOwn() throws Exception {
        // Signing in comes before open(), so the user is in place before the activity is built.
        SignedIn.as(1001);
        BeautifyDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.list_content);
        Waiting.until("the reader's floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));

        ((EditText) detail.findViewById(R.id.input)).setText("谢谢关注");
        detail.findViewById(R.id.btn_reply).performClick();
        // The wait ends once the first entry of newFloors carries a nonzero cid, which the test
        // takes as the sign that the written floor was saved.
        Waiting.until("the new floor is saved", () -> detail.newFloors.get(0).getCid() != 0);

        // the title's menu: only the owner's floors
        View root = detail.getWindow().getDecorView();
        // Tapping the title text opens its menu; one second of looper time lets the menu appear
        // before its entry is tapped.
        Texts.tap(root, "日记详情");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Texts.tap(root, "只看楼主");
        // Both parts must hold: the new floor is scrolled into view and detailObject holds exactly
        // one floor, so the filter replaced the list instead of adding to it.
        Waiting.until("the owner's floor is shown", () -> Texts.scrolledTo(list, "谢谢关注")
                && detail.detailObject.getmFloorObjects().size() == 1);
        assertFalse(Texts.shows(list, "第一天就这么自然吗"));
    }

    /** The replies the server holds under a comment. */
    static JSONArray replies(BackendServer server, long cid) {
        // Checks each stored comment against the cid; the first match's "subComments" array is
        // returned, and null comes back when no stored comment has that cid.
        for (Object comment : server.store.list("comments")) {
            if (((JSONObject) comment).getLongValue("cid") == cid) {
                return ((JSONObject) comment).getJSONArray("subComments");
            }
        }
        return null;
    }

    @Test
    public void theWriterOfAReplyDeletesIt() throws Exception {
        SignedIn.as(1001);
        // This handle's store is what replies() reads in the waits below.
        BackendServer server = BackendServer.start();
        BeautifyDetailActivity detail = open();
        XListView list = detail.findViewById(R.id.list_content);
        Waiting.until("the floor loads", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));

        // Tapping the floor's text picks that floor as the reply's target before the text is
        // typed.
        Texts.tap(list, "第一天就这么自然吗");
        ((EditText) detail.findViewById(R.id.input)).setText("是的，很自然");
        detail.findViewById(R.id.btn_reply).performClick();
        // get() throws if no floor in detailObject has cid 8004.
        NoteFloorObject floor = detail.detailObject.getmFloorObjects().stream().filter(f -> f.getCid() == 8004).findFirst().get();
        // Three conditions must hold together: the server holds exactly one reply under 8004, the
        // local floor's first sub-comment has a nonzero cid, and the reply's text is reached in
        // the list.
        Waiting.until("the reply is saved", () -> replies(server, 8004).size() == 1 && floor.getSubComments().get(0).getCid() != 0
                && Texts.scrolledTo(list, "是的，很自然"));

        // its writer long-presses it: the menu's delete, then the confirmation
        assertTrue(Texts.find(list, "是的，很自然").performLongClick());
        // The long press opens a popup window, and its delete entry is found inside the latest
        // popup's content view.
        Texts.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // right_btn of the most recent dialog is the confirming button.
        Taps.tap(confirm.findViewById(R.id.right_btn));
        // Done only when the server's replies under 8004 are empty and the list no longer shows
        // the text.
        Waiting.until("the reply is deleted", () -> replies(server, 8004).isEmpty() && !Texts.shows(list, "是的，很自然"));
    }
}
