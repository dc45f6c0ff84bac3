package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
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

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The quote picker: the user's own diaries, searched, and the one picked goes back as the quote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QuoteArticleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheUsersDiariesAndHandsBackThePickedOne() throws Exception {
        SignedIn.as(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteArticleActivity.class);

        QuoteArticleActivity picker = Robolectric.buildActivity(QuoteArticleActivity.class, intent).setup().get();
        Waiting.until("the user's diaries load", () -> !picker.articleGroupItems.isEmpty());
        int mine = picker.articleGroupItems.size();
        XListView list = picker.findViewById(R.id.list_content);
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("双眼皮恢复第30天", ((TextView) row.findViewById(R.id.text_title)).getText().toString());

        // a search with no match says so
        picker.findViewById(R.id.topView).performClick();
        picker.searchEdit.setText("抽脂");
        Thread.sleep(600); // the app drops a tap within half a second of the last
        picker.searchButton.performClick();
        Waiting.until("the search answers", () -> picker.articleGroupItems.isEmpty());
        // the tip fades in
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, picker.emptyTip.getVisibility());
        assertTrue(picker.emptyTip.getText().toString().contains("抽脂"));

        // cancelling the search brings the user's diaries back, and one is picked
        picker.searchEdit.setText("");
        Thread.sleep(600); // the app drops a tap within half a second of the last
        picker.searchButton.performClick();
        assertEquals(mine, picker.articleGroupItems.size());
        list.performItemClick(row, first, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArticleGroupObject quoted = (ArticleGroupObject) shadowOf(picker).getResultIntent().getSerializableExtra("quote_article_key");
        assertEquals(5001, quoted.getGid());
    }

    @Test
    public void cancellingAFruitlessSearchLetsTheUsersListLoadOn() throws Exception {
        // ten more diaries of the user's: their list runs to a second page
        JSONArray groups = BackendServer.start().store.list("articleGroups");
        JSONObject mine = (JSONObject) groups.stream().filter(g -> ((JSONObject) g).getLongValue("gid") == 5001).findFirst().get();
        for (int i = 1; i <= 10; i++) {
            JSONObject diary = (JSONObject) mine.clone();
            diary.put("gid", 5900 + i);
            diary.put("title", "恢复日记第" + i + "篇");
            groups.add(diary);
        }
        SignedIn.as(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteArticleActivity.class);
        QuoteArticleActivity picker = Robolectric.buildActivity(QuoteArticleActivity.class, intent).setup().get();
        Waiting.until("the user's first page loads", () -> picker.articleGroupItems.size() == 10);

        // a search that finds nothing, then cancelled
        picker.findViewById(R.id.topView).performClick();
        picker.searchEdit.setText("抽脂");
        Thread.sleep(600); // the app drops a tap within half a second of the last
        picker.searchButton.performClick();
        Waiting.until("the search answers", () -> picker.articleGroupItems.isEmpty());
        picker.searchEdit.setText("");
        Thread.sleep(600);
        picker.searchButton.performClick();
        assertEquals(10, picker.articleGroupItems.size());

        // pulled up at its end, the list brings its second page
        XListView list = picker.findViewById(R.id.list_content);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        CategoryArticleActivityTest.drag(list, 300);
        Waiting.until("the second page loads", () -> picker.articleGroupItems.size() == 16);
    }
}
