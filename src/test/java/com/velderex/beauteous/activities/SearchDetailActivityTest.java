/*
 * Tests the one-kind search screen, opened through the forward controller with a type number and a
 * starting word. The search helper types a word and taps the search text after the tap gap;
 * results are then awaited by the text they show. Doctors open their home pages, and a new word
 * narrows them and goes first in the history. An empty word is refused with a toast. Several types
 * each show their own result, and the quote type returns the picked group as its result.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.controllers.SearchTagHelper;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Search of one kind (REQUEST_TYPE_KEY), as the whole search's "more" rows and the quote picker open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves all four tests in the class.
        BackendServer.startFresh();
    }

    /**
     * Each call builds its own host activity, so every screen opened is new, even inside the loop
     * below.
     */
    private static SearchDetailActivity open(int type, String key) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchForwardController.toSearchDetailActivity(caller, type, key);
        return Shown.startedActivity(caller, SearchDetailActivity.class);
    }

    /**
     * Sets the word and taps search after the pause that taps need; an empty word is passed
     * through as it is.
     */
    private static void search(SearchDetailActivity detail, String key) throws InterruptedException {
        ((EditText) detail.findViewById(R.id.search_edittext)).setText(key);
        Thread.sleep(600);
        detail.findViewById(R.id.text_search).performClick();
    }

    @Test
    public void doctorsFoundOpenTheirPagesAndANewWordSearchesAgain() throws Exception {
        // Type 1 puts the doctor topic title in the header bar, which is checked next.
        SearchDetailActivity detail = open(1, "医生");
        assertTrue(Texts.shows(detail.findViewById(R.id.relative_header_bar), detail.getString(R.string.topic_doctor)));
        Ticking.until("the doctors", () -> Texts.shows(detail.findViewById(R.id.list_content), "王医生")
                && Texts.shows(detail.findViewById(R.id.list_content), "张医生"));

        Thread.sleep(600);
        Texts.tap(detail.findViewById(R.id.list_content), "王医生");
        // The tapped doctor is passed as a serializable user object, so its id and type can be
        // checked.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        UserInfoObject doctor = (UserInfoObject) page.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(3001, doctor.getUserid());
        assertEquals(3, doctor.getType());

        // The new word must replace the earlier results, not add to them.
        search(detail, "张");
        Ticking.until("only the new word's doctor", () -> Texts.shows(detail.findViewById(R.id.list_content), "张医生")
                && !Texts.shows(detail.findViewById(R.id.list_content), "王医生"));
        // A new word is stored at the front of the history.
        assertEquals("张", SearchTagHelper.loadHistory(detail).get(0));
        ImageView clear = detail.findViewById(R.id.image_search_close);
        assertTrue(clear.isShown() && clear.getDrawable() != null);
        // The close image, once shown with its drawable, clears the search text.
        Taps.tap(clear);
        assertEquals("", ((EditText) detail.findViewById(R.id.search_edittext)).getText().toString());
    }

    @Test
    public void anEmptyWordIsNotSearched() throws Exception {
        // Opened with an empty word, then searched again with an empty word.
        SearchDetailActivity detail = open(2, "");
        search(detail, "");
        // The empty word gives a hint toast and stores no history, so loadHistory returns null.
        assertTrue(Texts.shows(ShadowToast.getLatestToast().getView(), detail.getString(R.string.hint_search_empty)));
        assertNull(SearchTagHelper.loadHistory(detail));
    }

    @Test
    public void eachKindListsItsOwnResults() throws Exception {
        // Each row holds a type, the word to open with and a text its results must show; for type
        // 6 the expected text is the word itself.
        Object[][] kinds = {{5, "日记", "玻尿酸填充苹果肌日记"}, {6, "双眼皮", "双眼皮"}, {8, "玻尿酸", "填充材料"},
                {3, "安", "安安"}};
        for (Object[] kind : kinds) {
            SearchDetailActivity detail = open((Integer) kind[0], (String) kind[1]);
            // Waited on in the whole container rather than only in the result list.
            Ticking.until("type " + kind[0], () -> Texts.shows(detail.findViewById(R.id.container), (String) kind[2]));
        }
    }

    @Test
    public void quotingPicksOneOfOnesOwnGroupsOrAFoundOne() throws Exception {
        SignedIn.as(1001);
        // Type 10 with no word first lists the signed-in user's own groups.
        SearchDetailActivity detail = open(10, "");
        Ticking.until("my groups", () -> Texts.shows(detail.findViewById(R.id.list_content), "双眼皮恢复第30天"));

        search(detail, "玻尿酸");
        // A search word then brings in groups found on the server, not only the user's own.
        Ticking.until("a found group", () -> Texts.shows(detail.findViewById(R.id.list_content), "玻尿酸填充苹果肌日记"));
        Thread.sleep(600);
        Texts.tap(detail.findViewById(R.id.list_content), "玻尿酸填充苹果肌日记");
        // Picking a found group closes the screen with RESULT_OK and puts the group under
        // quote_article_key, where its gid is checked.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        ArticleGroupObject quoted = (ArticleGroupObject) shadowOf(detail).getResultIntent().getSerializableExtra("quote_article_key");
        assertEquals(5002, quoted.getGid());
    }
}
