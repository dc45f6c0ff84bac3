/*
 * Saves a picked province and city through AppHelper, then opens the topic list from a bare
 * activity with ECForwardController. The test checks which topics the backend serves for that
 * city. Picking a topic must start SearchCommodityActivity with a SearchMapObject that carries the
 * topic's effect id and the city. A second city checks that a topic's title shows on its own.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.ECForwardController;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.datamodels.SearchMapObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The mall's topics in the user's city, each opening the commodity search it stands for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TopicListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept; these tests only read what the screen shows.
        BackendServer.startFresh();
    }

    @Test
    public void listsTheCitysTopicsAndOpensATopicsSearch() throws Exception {
        TopicListActivity topics = topicsIn("北京", "北京");
        ListView list = topics.findViewById(R.id.list_content);
        // The topics load asynchronously, so the test waits until Taps.shown finds the Beijing
        // topic in the list.
        Waiting.until("the topics", () -> Taps.shown(list, "北京眼部专场") != null);

        // The Shanghai topic must be absent, so the list holds only the picked city's topics.
        assertNull(Taps.shown(list, "上海鼻部专场"));

        Taps.pick(list, "北京眼部专场");
        Intent search = shadowOf(topics).getNextStartedActivity();
        assertEquals(SearchCommodityActivity.class.getName(), search.getComponent().getClassName());
        // The search map arrives as a serializable extra and must carry effect id 21 and the city
        // 北京.
        SearchMapObject map = (SearchMapObject) search.getSerializableExtra("search_map_key");
        assertEquals(21, map.getEffectId());
        assertEquals("北京", map.getCity());
    }

    @Test
    public void aTopicWithoutACoverStillShowsItsTitle() throws Exception {
        ListView list = topicsIn("浙江", "杭州").findViewById(R.id.list_content);
        Waiting.until("the topic's title", () -> Taps.shown(list, "杭州唇部专场") != null);
    }

    /** The topic list opened from the buy tab, for the city the user picked there. */
    private static TopicListActivity topicsIn(String province, String city) throws Exception {
        MDLLocationInfo picked = new MDLLocationInfo();
        picked.setProvince(province);
        picked.setCity(city);
        // Saved before the activity is built, so the list is expected to load for this city.
        AppHelper.saveLocationInfo(RuntimeEnvironment.getApplication(), picked);
        Activity buyTab = Robolectric.buildActivity(Activity.class).setup().get();
        ECForwardController.toTopicListActivity(buyTab);
        return Shown.startedActivity(buyTab, TopicListActivity.class);
    }
}
