/*
 * Robolectric tests of the single-article screen, which shows one article of a diary with its
 * comments. Two tests reach it as a reply message would, through openedFromAReply: the forwarder
 * starts an intent on a plain caller, and the screen is built from that intent. The third test
 * hands over an article object built from the backend store's first seeded article and group, as
 * the diary page does. It then taps the hint bar, fills the comment input screen and returns its
 * result to the article by hand. Finally it checks both the store and the list for the new
 * comment.
 */
package com.velderex.beauteous.activities.articledetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.CommentInputActivityNew;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.json.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import backend.Store;

/** One article of a diary with the comments on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleDetailSingleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /** The screen as a reply message about comment cid, on article aid of diary gid, opens it. */
    private static ArticleDetailSingleActivity openedFromAReply(long gid, long aid, long cid) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the started intent is kept; the caller itself is never shown or checked.
        SNSForwardController.toArticleSingleDetailFromMsg(caller, gid, aid, cid);
        return Robolectric.buildActivity(ArticleDetailSingleActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void articleShowsItsComments() throws Exception {
        // a reply message opens the article at the comment it tells of
        SignedIn.as(1001);
        // Diary 5001, article 6001 and comment 8004 come from the seeded data, and the comment
        // must be reachable in the article's list.
        ArticleDetailSingleActivity single = openedFromAReply(5001L, 6001L, 8004L);
        View root = single.getWindow().getDecorView();
        Waiting.until("the article", () -> Texts.shows(root, "术后第一天，眼睛有点肿。"));
        ListView list = single.findViewById(R.id.list_content);
        Waiting.until("the comment", () -> Texts.scrolledTo(list, "第一天就这么自然吗"));
        Screens.save(single, "article-single");
    }

    @Test
    public void articleWithoutAGroupShowsItsText() throws Exception {
        // 73001 belongs to no diary: the server sends it without a group
        SignedIn.as(1002);
        // A diary id of 0 is passed for an article that has none, and the screen must still show
        // the article and its comment.
        ArticleDetailSingleActivity single = openedFromAReply(0L, 73001L, 73101L);
        ListView list = single.findViewById(R.id.list_content);
        Waiting.until("the article", () -> Texts.scrolledTo(list, "消肿比想象的快，分享一下护理心得。"));
        Waiting.until("the comment", () -> Texts.scrolledTo(list, "补充一下：第一周每天冰敷。"));
    }

    @Test
    public void readerCommentsOnTheArticle() throws Exception {
        SignedIn.as(1002);
        // the article as the diary's page hands it on, with its group
        Store store = BackendServer.start().store;
        // The store keeps JSON records, so the first article's text is parsed with the app's own
        // parser into the model object the forwarder takes.
        ArticleObject article = AppUtils.fromJson(store.list("articles").get(0).toString(), ArticleObject.class);
        // The first seeded group is set on the article by hand, so the screen opens with a group,
        // as it does from a diary's page.
        article.setArticleGroup(AppUtils.fromJson(store.list("articleGroups").get(0).toString(), ArticleGroupObject.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleSingleDetail(caller, article, false);
        ArticleDetailSingleActivity single = Robolectric.buildActivity(ArticleDetailSingleActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Waiting.until("input bar", () -> single.findViewById(R.id.tv_hint).isShown());
        // Waits past the half-second window in which the app drops a repeated tap.
        Thread.sleep(600);
        single.findViewById(R.id.tv_hint).performClick();
        ShadowActivity.IntentForResult started = shadowOf(single).getNextStartedActivityForResult();
        CommentInputActivityNew input = Robolectric.buildActivity(CommentInputActivityNew.class, started.intent).setup().get();
        ((EditText) input.findViewById(R.id.edit_text)).setText("消肿用了多久？");
        Thread.sleep(600);
        input.findViewById(R.id.button_close_input).performClick();
        // The input screen's result is delivered back by hand, as the article's onActivityResult
        // would receive it.
        shadowOf(single).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        Waiting.until("on the server", () -> store.list("comments").toString().contains("消肿用了多久"));
        // The first stored comment is the one checked. It must name article 6001, which the first
        // seeded article therefore is, and user 1002, who is signed in.
        JSONObject stored = (JSONObject) store.list("comments").get(0);
        assertEquals(6001, stored.getLongValue("aid"));
        assertEquals(1002, stored.getJSONObject("user").getLongValue("userid"));
        ListView list = single.findViewById(R.id.list_content);
        // After the server has the comment, the list must show it too.
        Waiting.until("shown", () -> Texts.scrolledTo(list, "消肿用了多久"));
    }
}
