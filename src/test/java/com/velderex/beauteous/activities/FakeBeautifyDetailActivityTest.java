/*
 * Builds a diary item in memory, hands it to the preview screen as KEY_ITEM_OBJECT, and checks the
 * preview's rows and the article it then sends. The item joins a group (gid 5007, with one project
 * in its items) to an article whose BeautifyInfoObject carries day 31 and pain 2. The test asserts
 * the list's rows, then waits for the screen to finish and reads what the server stored in
 * "articles".
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.BeautifyAricleObject;
import com.velderex.beauteous.datamodels.BeautifyGroupObject;
import com.velderex.beauteous.datamodels.BeautifyInfoObject;
import com.velderex.beauteous.datamodels.BeautifyListItemObject;
import com.velderex.beauteous.datamodels.BeautifyProjectTypeItemObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import backend.BackendServer;

/** The diary preview: shows the new day's article and sends it to its diary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FakeBeautifyDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void previewShowsTheArticleAndTheDiaryThenHoldsIt() throws Exception {
        SignedIn.as(1001);
        BeautifyGroupObject group = new BeautifyGroupObject();
        group.setGid(5007);
        BeautifyProjectTypeItemObject item = new BeautifyProjectTypeItemObject();
        item.setItemName("双眼皮");
        ArrayList<BeautifyProjectTypeItemObject> items = new ArrayList<>();
        items.add(item);
        group.setItems(items);
        BeautifyInfoObject beautify = new BeautifyInfoObject();
        beautify.setDay(31);
        beautify.setPain(2);
        BeautifyAricleObject article = new BeautifyAricleObject();
        article.setContent("第31天，消肿了");
        article.setBeautify(beautify);
        BeautifyListItemObject data = new BeautifyListItemObject();
        data.setGroup(group);
        data.setArticle(article);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeBeautifyDetailActivity.class)
                .putExtra("KEY_ITEM_OBJECT", data);

        FakeBeautifyDetailActivity preview = Robolectric.buildActivity(FakeBeautifyDetailActivity.class, intent).setup().get();
        ListView list = preview.findViewById(R.id.list_content);
        // Rows are built through the adapter's getView with no recycled view, so no layout pass is
        // needed; row 0 joins the item name with the day set below.
        assertEquals("双眼皮 第31天", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Row 3 holds the article's content.
        assertEquals("第31天，消肿了", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());

        // No tap is made: the preview sends the article and closes on its own, so finishing is the
        // sign that the send is done.
        Waiting.until("the preview closes once sent", preview::isFinishing);
        // The first stored article is taken as the one this test sent.
        JSONObject sent = (JSONObject) BackendServer.start().store.list("articles").get(0);
        assertEquals("第31天，消肿了", sent.getString("content"));
        assertEquals(5007, sent.getJSONObject("articleGroup").getLongValue("gid"));
        assertEquals(2, sent.getJSONObject("beautify").getIntValue("pain"));
        // The item had no photos, so the sent photoes array must be present and empty; if it were
        // missing, getJSONArray would return null and this line would throw.
        assertTrue(sent.getJSONArray("photoes").isEmpty());
    }
}
