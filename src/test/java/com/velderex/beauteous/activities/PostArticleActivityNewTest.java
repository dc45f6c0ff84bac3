/*
 * Builds PostArticleActivityNew directly with board id 0 as user 1001, waits until diary 5003 has
 * loaded into its list, and taps that diary. The checks are that the empty-state view stays
 * hidden, that the row has the title the store holds, and that the tap starts the editor for a
 * result with a type-3 draft for 5003 before the chooser finishes.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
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

import backend.BackendServer;

/** The older publish chooser: my diaries from the backend, one more entry of the one tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostArticleActivityNewTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void listsMyDiariesAndAppendsToTheOneTapped() throws Exception {
        SignedIn.as(1001);
        // The board id is passed as a long, and the chooser is built from this intent with no
        // caller activity.
        Intent intent = new Intent().putExtra("KEY_BOARD_ID", 0L);
        PostArticleActivityNew chooser = Robolectric.buildActivity(PostArticleActivityNew.class, intent).setup().get();
        ListView list = chooser.findViewById(R.id.list_content);
        // Polls for diary 5003 itself rather than for any row, because the tap below needs that
        // exact item.
        Waiting.until("my diaries listed", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) instanceof ArticleGroupObject
                        && ((ArticleGroupObject) list.getItemAtPosition(i)).getGid() == 5003) {
                    return true;
                }
            }
            return false;
        });
        // The empty-list notice must not show once diaries are listed.
        assertTrue(chooser.findViewById(R.id.news_choose_null_note).getVisibility() != View.VISIBLE);
        int row = 0;
        // The position is found again by gid, because the list can hold rows that are not groups.
        while (!(list.getItemAtPosition(row) instanceof ArticleGroupObject)
                || ((ArticleGroupObject) list.getItemAtPosition(row)).getGid() != 5003) {
            row++;
        }
        assertEquals("隆鼻三个月的变化", ((ArticleGroupObject) list.getItemAtPosition(row)).getTitle());
        // getChildAt(row) is the view at position row only while the list is not scrolled; row is
        // also passed as the item id.
        list.performItemClick(list.getChildAt(row), row, row);
        // The editor is started for a result, and its intent carries the draft as a serializable
        // extra.
        ShadowActivity.IntentForResult append = shadowOf(chooser).getNextStartedActivityForResult();
        ArticleDraftInfo draft = (ArticleDraftInfo) append.intent.getSerializableExtra("KEY_ARTICLE_DRAFT");
        assertEquals(5003L, (long) draft.getGid());
        assertEquals(3, (int) draft.getDraftType());
        // Choosing a diary finishes the chooser.
        assertTrue(chooser.isFinishing());
    }
}
