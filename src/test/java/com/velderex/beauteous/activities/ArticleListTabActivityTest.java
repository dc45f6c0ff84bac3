/*
 * Checks the user's publications screen two ways, both signed in as user 1001 and waiting on the
 * fresh backend for rows to load. Started by SNSForwardController.toMyPublish with request code
 * 1000, the diaries tab loads first and a tab tap switches to posts. Reached from MainActivity's
 * fifth bottom-bar item, one diary row's two buttons and the row itself must each start a screen
 * carrying diary 5003.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** My publications: my diaries, then my posts under the next tab; a diary's row and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleListTabActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void myPublicationsByTab() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toMyPublish(caller, "小美");
        // Started for a result, so the request code and the intent are read together; the screen
        // is then built from that intent.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        ArticleListTabActivity tabs = Robolectric.buildActivity(ArticleListTabActivity.class, started.intent).setup().get();
        View root = tabs.getWindow().getDecorView();
        // my diaries, newest first
        Waiting.until("my diary", () -> Texts.shows(root, "隆鼻三个月的变化"));
        Screens.save(tabs, "my-publications");

        // Texts.tap sleeps past the tap guard and clicks the nearest view above the tab's text
        // that has a click listener.
        Texts.tap(root, "我的帖子");
        shadowOf(Looper.getMainLooper()).idle();
        Waiting.until("my post", () -> Texts.shows(root, "双眼皮恢复第30天"));
    }

    @Test
    public void myDiaryRowAppendsEditsAndOpens() throws Exception {
        SignedIn.as(1001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the bottom-bar click outside the half-second guard that follows setup.
        Thread.sleep(600);
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4).performClick();
        // Child 4 is the bar's fifth item; a second of looper time lets the tab switch and lay out
        // before its entry is searched.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // the Mine tab's entry to the user's publications: the row takes the tap
        Taps.tap(Taps.shown(main.getWindow().getDecorView(), "赞过的"));
        ArticleListTabActivity tabs = Shown.startedActivity(main, ArticleListTabActivity.class);
        View root = tabs.getWindow().getDecorView();
        // Polls until the title is shown; the next line finds it again because the lambda only
        // yields a boolean.
        Waiting.until("my diary", () -> Taps.shown(root, "隆鼻三个月的变化") != null);
        View row = Taps.shown(root, "隆鼻三个月的变化");
        // Climbs from the title's text view to the row, the view whose parent is the ListView, so
        // the buttons are searched only inside this diary's row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }

        // the publish button: the editor, to add a record to this diary
        Taps.tap(Taps.shown(row, "追加日记"));
        // Each tap starts one intent, and reading it right after the tap pairs that intent with
        // its button.
        Intent append = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PostArticleActivity.class.getName(), append.getComponent().getClassName());
        ArticleDraftInfo draft = (ArticleDraftInfo) append.getSerializableExtra("KEY_ARTICLE_DRAFT");
        // The append draft carries the diary's group id 5003 and draft type 3.
        assertEquals(5003L, (long) draft.getGid());
        assertEquals(3, (int) draft.getDraftType());
        // the edit button: this diary's project info
        Taps.tap(Taps.shown(row, "编辑项目"));
        Intent edit = shadowOf(tabs).getNextStartedActivity();
        assertEquals(EditBeautifyProjectInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole group object, checked here by its gid.
        assertEquals(5003L, ((ArticleGroupObject) edit.getSerializableExtra("KEY_ARTICLE_GROUP")).getGid());
        // the row: the diary itself
        Taps.tap(Taps.shown(row, "隆鼻三个月的变化"));
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5003L, open.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }
}
