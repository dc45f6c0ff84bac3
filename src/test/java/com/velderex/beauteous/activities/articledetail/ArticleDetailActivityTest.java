/*
 * Exercises the diary screen and the screens it hands off to, against a backend started fresh once
 * for the class, with the signed-in user set in each test. Each test opens a diary by id through
 * the app's navigation call and then builds the activity from the intent that call started, so the
 * extras match real use. Helpers pick an item from the header's popup menu and find the list row
 * that holds an entry's text. Content and server writes arrive asynchronously, so checks poll with
 * Waiting.until and verify server effects by searching the backend's store. Screens started for a
 * result are caught as intents, and their results are handed back by hand.
 */
package com.velderex.beauteous.activities.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.ArticleReportActivity;
import com.velderex.beauteous.activities.CommentInputActivityNew;
import com.velderex.beauteous.activities.PostArticleActivity;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** A diary (article group): its articles and comments, collect, report, follow its author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailActivityTest {

    /**
     * Started only once, so any comment, follow or deletion made by one test is still in the
     * backend for later tests in this class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * Opens a diary as a user would: a plain activity calls the controller, and the intent it
     * started is replayed to build and set up the detail screen. The controller must start an
     * activity for every id, including one the backend lacks, as the 4040 test needs.
     */
    static ArticleDetailActivity open(long gid) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleGroupDetails(caller, gid);
        return Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Picks an item of the header's menu (collect, share, report). */
    static void pickMenu(ArticleDetailActivity detail, int position) throws Exception {
        // Waits past the app's half-second guard against repeated taps before the menu opens.
        Thread.sleep(600);
        detail.findViewById(R.id.image_right_icon).performClick();
        // Idling the main looper lets the popup show before it is looked up as the latest popup
        // window.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).findViewById(R.id.menu_list);
        // The row view is taken by child index, which equals the item position only while the menu
        // is unscrolled and every item is laid out.
        menu.performItemClick(menu.getChildAt(position), position, position);
        // A second idle runs whatever the item click posted, such as showing the share dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void diaryShowsItsArticlesAndCommentsThenCollectShareReport() throws Exception {
        SignedIn.as(1001);
        ArticleDetailActivity detail = open(5004L);
        View root = detail.getWindow().getDecorView();
        Waiting.until("article", () -> Texts.shows(root, "水光针打完皮肤水润了很多"));
        Waiting.until("latest comment", () -> Texts.shows(root, "打一次能维持多久"));
        Screens.save(detail, "article-detail");

        pickMenu(detail, 0);
        Store store = BackendServer.start().store;
        // Collecting is confirmed first in the server's stows, then in the app's local LikesCache.
        Waiting.until("collected", () -> store.list("stows").toString().contains("\"gid\":5004"));
        Waiting.until("collected here too", () -> LikesCache.isArticleCollected(5004L));

        // share offers the platforms; report opens the report screen for this diary
        pickMenu(detail, 1);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.shareGrid));
        ImageView close = share.findViewById(R.id.close);
        assertTrue(close.isShown() && close.getDrawable() != null);
        // Closing through the visible close icon must dismiss the share dialog.
        Taps.tap(close);
        assertFalse(share.isShowing());
        pickMenu(detail, 2);
        // -1 as the default makes a missing diary id fail the check instead of passing by chance.
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(5004L, report.getLongExtra("KEY_REPORT_GID", -1));
    }

    /** The row of the diary's list that shows the entry's text. */
    static View entryRow(ArticleDetailActivity detail, String text) {
        // Moves through the list to the text, then climbs from the matching view to the ancestor
        // that is a direct child of the list, which is the whole row. The assertion fails with the
        // text as its message if nothing shows it.
        ListView list = detail.findViewById(R.id.list_content);
        View row = Taps.scrolledTo(list, text);
        assertNotNull(text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void readerOpensEachEntryFromItsCommentCell() throws Exception {
        // 5003 is a diary of user 1001: its first entry has a picture and a comment, its second neither
        SignedIn.as(1002);
        ArticleDetailActivity detail = open(5003L);
        Waiting.until("entries", () -> Texts.shows(detail.getWindow().getDecorView(), "第一个月"));
        // Each entry holds its id, its text, the label of its comment cell and one comment
        // expected on its page, or null when it has none. The first label carries a count of 1;
        // the second has no number.
        String[][] entries = {{"6004", "第一个月，鼻梁还有点肿。", "评论 1", "恢复期疼吗？"}, {"6005", "第三个月，鼻子自然多了。", "评论", null}};
        for (String[] entry : entries) {
            View row = entryRow(detail, entry[1]);
            // User 1002 did not write these entries, so neither row shows a delete action.
            assertFalse(row.findViewById(R.id.text_delete).isShown());
            Taps.tap(Taps.shown(row, entry[2]));
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(ArticleDetailSingleActivity.class.getName(), started.getComponent().getClassName());
            // The entry travels as a serialized ArticleObject, whose aid must equal the entry's
            // id, 6004 and then 6005.
            assertEquals(Long.valueOf(entry[0]), ((ArticleObject) started.getSerializableExtra("INTENT_CONTENT_KEY")).getAid());
            // the entry's page: its writer, its text, its comments
            ArticleDetailSingleActivity single = Robolectric.buildActivity(ArticleDetailSingleActivity.class, started).setup().get();
            ListView list = single.findViewById(R.id.list_content);
            // Both entries belong to the same writer's diary, so each page must show that writer.
            Waiting.until("the writer", () -> Texts.scrolledTo(list, "小美"));
            Waiting.until("the text", () -> Texts.scrolledTo(list, entry[1]));
            // Skipped for the second entry, which has no comment.
            if (entry[3] != null) {
                Waiting.until("the comment", () -> Texts.scrolledTo(list, entry[3]));
            }
        }
    }

    @Test
    public void writerDeletesAnEntry() throws Exception {
        // 5005 is a diary of user 1001 with one entry
        SignedIn.as(1001);
        ArticleDetailActivity detail = open(5005L);
        Waiting.until("entry", () -> Texts.shows(detail.getWindow().getDecorView(), "第二周"));
        // As the writer, user 1001 sees a delete action on the row, and it asks for confirmation
        // before deleting.
        Taps.tap(Taps.shown(entryRow(detail, "第二周，脸小了一圈。"), "删除"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Store store = BackendServer.start().store;
        // The deletion counts only when both hold: the server no longer has aid 6006, and the row
        // has left the diary.
        Waiting.until("gone from the server", () -> !store.list("articles").toString().contains("\"aid\":6006"));
        Waiting.until("gone from the diary", () -> !Texts.shows(detail.getWindow().getDecorView(), "第二周"));
    }

    @Test
    public void signedInReaderCommentsOnADiary() throws Exception {
        SignedIn.as(1001);
        ArticleDetailActivity detail = open(5010L);
        View root = detail.getWindow().getDecorView();
        // The input bar appears only after the diary loads; its hint is what the reader taps.
        Waiting.until("input bar", () -> detail.findViewById(R.id.tv_hint).isShown());
        Thread.sleep(600);
        detail.findViewById(R.id.tv_hint).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen expects the comment text back under request code 300.
        assertEquals(300, started.requestCode);

        // The input screen is built from the very intent the detail screen started, so its result
        // has the form the app would receive.
        ActivityController<CommentInputActivityNew> inputScreen = Robolectric.buildActivity(CommentInputActivityNew.class, started.intent).setup();
        ((EditText) inputScreen.get().findViewById(R.id.edit_text)).setText("想问问价格");
        Thread.sleep(600);
        // This button submits; after idling, the input screen must have set RESULT_OK and a result
        // intent that carries the text.
        inputScreen.get().findViewById(R.id.button_close_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(inputScreen.get()).getResultCode());
        // The result is handed to the detail screen by hand, and from it the detail screen sends
        // the comment to the server.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(inputScreen.get()).getResultIntent());

        Store store = BackendServer.start().store;
        Waiting.until("on the server", () -> store.list("comments").toString().contains("想问问价格"));
        // Element 0 of the stored comments must be this comment, with user 1001 as its author.
        JSONObject stored = (JSONObject) store.list("comments").get(0);
        assertEquals("想问问价格", stored.getString("content"));
        assertEquals(1001, stored.getJSONObject("user").getLongValue("userid"));
        Waiting.until("shown", () -> Texts.shows(root, "想问问价格"));
    }

    @Test
    public void signedInReaderFollowsTheAuthor() throws Exception {
        // 5002 is a diary of user 1002: once the relation is known, the header offers to follow them
        SignedIn.as(1001);
        ArticleDetailActivity detail = open(5002L);
        // The button appears only once the relation is known; its label before the tap is kept to
        // compare against afterwards.
        Waiting.until("follow button", () -> detail.findViewById(R.id.text_btn) != null && detail.findViewById(R.id.text_btn).isShown());
        TextView follow = detail.findViewById(R.id.text_btn);
        String offered = follow.getText().toString();
        Thread.sleep(600);
        follow.performClick();

        Store store = BackendServer.start().store;
        // The first follow record must link follower 1001 to followed user 1002.
        Waiting.until("followed on the server", () -> ((JSONObject) store.list("follows").get(0)).getLongValue("userid") == 1001
                && ((JSONObject) store.list("follows").get(0)).getLongValue("followid") == 1002);
        // The label only has to differ from the one offered before, not match a given text.
        Waiting.until("the button says so", () -> !offered.equals(((TextView) detail.findViewById(R.id.text_btn)).getText().toString()));
    }

    @Test
    public void ownerAppendsToTheDiary() throws Exception {
        // 5003 is a diary of user 1001: its bar offers to append a new entry instead of a comment
        SignedIn.as(1001);
        ArticleDetailActivity detail = open(5003L);
        // For the owner, the bottom bar leads to posting a new entry rather than to the comment
        // input.
        Waiting.until("append bar", () -> detail.findViewById(R.id.comment_layout).isShown());
        Thread.sleep(600);
        detail.findViewById(R.id.comment_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The request code and the draft are checked as exact values: the draft must name diary
        // 5003 with draft type 3.
        assertEquals(10210, started.requestCode);
        assertEquals(PostArticleActivity.class.getName(), started.intent.getComponent().getClassName());
        ArticleDraftInfo draft = (ArticleDraftInfo) started.intent.getSerializableExtra("KEY_ARTICLE_DRAFT");
        assertEquals(Long.valueOf(5003L), draft.getGid());
        assertEquals(Integer.valueOf(3), draft.getDraftType());
    }

    @Test
    public void goneDiarySaysSoAndItsButtonLeaves() throws Exception {
        ArticleDetailActivity detail = open(4040L);
        // The backend has no diary 4040, so the screen answers with a CommonDialog instead of
        // content.
        Waiting.until("message", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(Texts.shows(message.getWindow().getDecorView(), "该日记不存在或已被删除"));
        Thread.sleep(600);
        // The left button closes the message, and idling runs the posted work before the activity
        // is checked as finishing.
        message.findViewById(R.id.left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
