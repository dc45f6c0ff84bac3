/*
 * Opens the older single-content page with the first article from the backend's store, turned into
 * an ArticleObject by AppUtils.fromJson, plus a title extra. It waits for the title, the article
 * text and the first comment, then signs in as the comment's writer to delete it by long press and
 * confirm. It checks that the reply bar's emoji icon opens the input with state 1. Back must then
 * set result code 11210 with the deleted comment id 8004 in deleteIds.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.ArticleObject;
import com.velderex.beauteous.json.AppUtils;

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

import backend.BackendServer;

/**
 * The older single content page: the article handed in, then its comments from the server; a
 * comment its writer deletes there goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleSingleContentNewActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheArticleAndItsCommentsAndHandsBackADeletedOne() throws Exception {
        // The first stored article, parsed through the app's own JSON mapping so the extra has the
        // shape the app passes.
        ArticleObject article = AppUtils.fromJson(
                BackendServer.start().store.list("articles").get(0).toString(), ArticleObject.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleSingleContentNewActivity.class)
                .putExtra("INTENT_CONTENT_KEY", article)
                .putExtra("KEY_TITLE", "小美的日记");
        ArticleSingleContentNewActivity single = Robolectric.buildActivity(ArticleSingleContentNewActivity.class, intent)
                .setup().get();
        View root = single.getWindow().getDecorView();
        ListView list = single.findViewById(R.id.list_content);
        // The title and the article text come from the extras; the comment is waited for
        // separately because it loads from the server.
        Waiting.until("the title and the article", () -> Texts.shows(root, "小美的日记")
                && Texts.shows(root, "术后第一天，眼睛有点肿。"));
        Waiting.until("the comment", () -> Texts.shows(list, "第一天就这么自然吗"));
        // not opened from an article: the right button shares it
        assertTrue(Texts.shows(root, "分享"));
        Screens.save(single, "single-content");

        // the comment's writer presses it long and confirms; leaving tells the caller its id
        SignedIn.as(1002);
        ((View) Texts.find(list, "第一天就这么自然吗").getParent()).performLongClick();
        // The latest dialog is the confirm the long press opened; its right button deletes the
        // comment.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Sleeps past the half-second tap guard so the confirm click is not dropped.
        Thread.sleep(600);
        confirm.findViewById(R.id.right_btn).performClick();
        Waiting.until("the comment is gone", () -> !Texts.shows(list, "第一天就这么自然吗"));
        // the comment bar's emoji icon shows and opens the input at its emoji panel
        assertTrue(((android.view.ViewGroup) single.findViewById(R.id.main_reply_icon_layout)).getChildAt(0).isShown());
        Taps.tap(single.findViewById(R.id.main_reply_icon_layout));
        // The started input screen must receive KEY_INPUT_STATE 1.
        assertEquals(1, shadowOf(single).getNextStartedActivity().getIntExtra("KEY_INPUT_STATE", 0));
        single.onBackPressed();
        // Back ends with result code 11210 and the deleted ids as a long array, here holding only
        // the one comment.
        assertEquals(11210, shadowOf(single).getResultCode());
        assertArrayEquals(new long[] {8004L}, shadowOf(single).getResultIntent().getLongArrayExtra("deleteIds"));
    }
}
