/*
 * Opens the diary list for board 4 through SNSForwardController.toBoardNoteList and checks it
 * against the fresh local backend. The title must show, the newest diary must appear and a general
 * post must not. The decor view is searched so the title bar counts as well as the list. The
 * screen is saved as an image at the end.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** A list of diaries by type, as a board of type 1 opens it from the community tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void diaryListShowsOnlyDiaries() throws Exception {
        // A plain activity to start from; the list screen is the one its forward call starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toBoardNoteList(caller, 4L, "美丽日记", true, 12);
        ArticleListActivity list = Shown.startedActivity(caller, ArticleListActivity.class);
        View root = list.getWindow().getDecorView();
        Waiting.until("title", () -> Texts.shows(root, "美丽日记"));
        // the newest diary; the newer general post (5001) is not a diary
        Waiting.until("newest diary", () -> Texts.shows(root, "玻尿酸填充苹果肌日记"));
        // Checked only after the diary has loaded, so absence here means the post was filtered
        // out, not still loading.
        assertFalse(Texts.shows(root, "双眼皮恢复第30天"));
        Screens.save(list, "article-list");
    }
}
