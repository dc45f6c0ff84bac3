/*
 * Drives the publish chooser from one plain caller activity. openChooser starts a fresh chooser
 * through SNSForwardController, and shownGroups reads the diary groups back out of its list. The
 * single test first checks the listed diaries against the backend store's type-1 groups of user
 * 1001. It then taps diary 5003 and checks the draft handed to the editor. Each panel and the back
 * button is tried on a new chooser, because each of these taps finishes the one it was made on.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Publish chooser: a new diary, a new note, or one more entry of one of my diaries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewArticleActivityTest {

    /**
     * Kept from startFresh so the test can read the backend's store directly and compare it with
     * what the chooser lists.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /**
     * Each call starts a new chooser from the same caller and returns that chooser, so a chooser
     * finished by an earlier step is never reused.
     */
    static NewArticleActivity openChooser(Activity caller) throws InterruptedException {
        SNSForwardController.toPostArticle(caller, 0);
        return Shown.startedActivity(caller, NewArticleActivity.class);
    }

    /**
     * Keeps only rows whose item is an ArticleGroupObject, in list order, and skips rows that hold
     * anything else; an empty result means no diary has loaded yet.
     */
    static List<ArticleGroupObject> shownGroups(NewArticleActivity chooser) {
        ListView list = chooser.findViewById(R.id.list_content);
        List<ArticleGroupObject> groups = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ArticleGroupObject) {
                groups.add((ArticleGroupObject) list.getItemAtPosition(i));
            }
        }
        return groups;
    }

    @Test
    public void listsMyDiariesAndOpensTheEditorChosen() throws Exception {
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewArticleActivity chooser = openChooser(caller);
        // The list fills from the backend after setup, so the test polls until at least one group
        // shows.
        Waiting.until("my diaries listed", () -> !shownGroups(chooser).isEmpty());
        // Expected titles, in store order: only groups of type 1 whose user id matches the
        // signed-in user 1001.
        List<String> mine = new ArrayList<>();
        for (Object group : server.store.list("articleGroups")) {
            JSONObject diary = (JSONObject) group;
            if (diary.getIntValue("type") == 1 && diary.getJSONObject("user").getLongValue("userid") == 1001) {
                mine.add(diary.getString("title"));
            }
        }
        List<String> shown = new ArrayList<>();
        for (ArticleGroupObject group : shownGroups(chooser)) {
            shown.add(group.getTitle());
        }
        // Comparing lists checks order as well as membership, so the chooser must list the diaries
        // in the order the store holds them.
        assertEquals(mine, shown);
        assertTrue(shown.contains("隆鼻三个月的变化"));

        // a diary of mine: one more entry of it, on the record page
        ListView list = chooser.findViewById(R.id.list_content);
        // Finds the position of diary 5003; the loop has no bound, so it depends on that diary
        // being in the list.
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof ArticleGroupObject)
                || ((ArticleGroupObject) list.getItemAtPosition(row)).getGid() != 5003) {
            row++;
        }
        // getChildAt(row) is the view at position row only while the list shows its first item at
        // the top; row is also passed as the item id.
        list.performItemClick(list.getChildAt(row), row, row);
        // The append is started for a result with request code 1000, and its draft is of type 3
        // and carries the diary's gid and operation item.
        ShadowActivity.IntentForResult append = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(1000, append.requestCode);
        ArticleDraftInfo draft = (ArticleDraftInfo) append.intent.getSerializableExtra("KEY_ARTICLE_DRAFT");
        assertEquals(3, (int) draft.getDraftType());
        assertEquals(5003L, (long) draft.getGid());
        assertEquals("隆鼻", draft.getOpeationItemStr());
        // Choosing a diary closes the chooser, which is why every later check opens a new one.
        assertTrue(chooser.isFinishing());

        // the panels show their words: a new diary starts on the project page, a new note on the record page
        NewArticleActivity second = openChooser(caller);
        Taps.tap(Taps.shown(second.getWindow().getDecorView(), "写日记"));
        PostArticleActivity diary = Shown.startedActivity(second, PostArticleActivity.class);
        assertTrue(diary.getSupportFragmentManager().getFragments().get(0) instanceof com.velderex.beauteous.fragments.NewProjectFragment);
        NewArticleActivity third = openChooser(caller);
        Taps.tap(Taps.shown(third.getWindow().getDecorView(), "发帖"));
        // The note panel is checked by the started intent alone: the editor is not built, and only
        // the draft's article type 3 is read.
        Intent note = shadowOf(third).getNextStartedActivity();
        assertEquals(3, (int) ((ArticleDraftInfo) note.getSerializableExtra("KEY_ARTICLE_DRAFT")).getArticleType());

        // the back button shows and leaves the chooser
        NewArticleActivity fourth = openChooser(caller);
        android.widget.ImageView back = fourth.findViewById(R.id.left_back);
        // isShown needs the view and all its ancestors to be visible, and the drawable check makes
        // sure an icon is set on it.
        assertTrue(back.isShown() && back.getDrawable() != null);
        Taps.tap(back);
        assertTrue(fourth.isFinishing());
    }
}
