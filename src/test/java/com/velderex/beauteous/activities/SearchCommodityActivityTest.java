/*
 * Checks the mall search screen, reached through the deep link router with the keyword 双眼皮. Each
 * test waits for the results list and then changes one control: the sort, the area or the filter
 * tabs. It then waits until the rows found by text change as expected. Matching stocks are present
 * and a non-matching one is absent, the order flips, or rows drop out. The second test checks that
 * two filter tabs picked together leave only the stock carrying both.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.SearchMapObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The mall search: a keyword over the server's stocks, narrowed by city and ordered by the sort picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchCommodityActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Both tests read the same backend stock list and neither changes it.
        BackendServer.startFresh();
    }

    @Test
    public void searchesTheStocksWithItsFilters() throws Exception {
        SearchMapObject map = new SearchMapObject();
        map.setKey("双眼皮");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the screen from a plain host activity, and Shown.startedActivity
        // builds the activity it started.
        DeepLinkRouter.openSearchCommodity(home, map);
        SearchCommodityActivity search = Shown.startedActivity(home, SearchCommodityActivity.class);
        // the results are shown 300 ms after the screen
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The list view may not exist yet, hence the null check inside the wait.
        Waiting.until("the stocks found", () -> search.findViewById(R.id.list_content) != null
                && Taps.scrolledTo((ListView) search.findViewById(R.id.list_content), "全切双眼皮") != null);
        Screens.save(search, "search-commodity");
        ListView results = search.findViewById(R.id.list_content);
        // Both double-eyelid stocks match the keyword; the nose item does not.
        assertNotNull(Taps.scrolledTo(results, "韩式双眼皮"));
        assertNull(Taps.scrolledTo(results, "玻尿酸隆鼻"));

        // newest first
        Taps.tap(search.findViewById(R.id.sort_text));
        // The time ordering is picked from the sort menu by its label.
        Taps.pick(search.getWindow().getDecorView(), "按时间");
        // Order is compared by adapter position, so the wait holds once 韩式双眼皮 comes before 全切双眼皮.
        Waiting.until("newest first", () -> Taps.scrolledTo(results, "韩式双眼皮") != null
                && results.getPositionForView(Taps.scrolledTo(results, "韩式双眼皮"))
                < results.getPositionForView(Taps.scrolledTo(results, "全切双眼皮")));

        // Shanghai only
        Taps.tap(search.findViewById(R.id.area_text));
        View areas = search.getSupportFragmentManager().findFragmentById(R.id.chooseArea).getView();
        // Province on the left, then city on the right; both lists are in the area fragment.
        Taps.pick(areas.findViewById(R.id.list_left), "上海");
        Taps.pick(areas.findViewById(R.id.list_right), "上海");
        // The city filter drops the 全切 stock, while the 韩式 stock stays, as checked next.
        Waiting.until("Shanghai's stocks", () -> Taps.scrolledTo(results, "全切双眼皮") == null);
        assertNotNull(Taps.scrolledTo(results, "韩式双眼皮"));
        ImageView back = search.findViewById(R.id.ibtn_back);
        // The back button must be shown with an image, and tapping it closes the screen.
        assertTrue(back.isShown() && back.getDrawable() != null);
        Taps.tap(back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void twoFilterTabsApartNarrowTheResultsToStocksWithBoth() throws Exception {
        SearchMapObject map = new SearchMapObject();
        map.setKey("双眼皮");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.openSearchCommodity(home, map);
        SearchCommodityActivity search = Shown.startedActivity(home, SearchCommodityActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Waiting.until("the stocks found", () -> search.findViewById(R.id.list_content) != null
                && Taps.scrolledTo((ListView) search.findViewById(R.id.list_content), "全切双眼皮") != null);
        ListView results = search.findViewById(R.id.list_content);

        // the first and the third filter tab, then the confirming footer
        Taps.tap(search.findViewById(R.id.filter_text));
        // The filter tabs are in the same fragment slot as the areas, so the wait checks both the
        // fragment and a tab label.
        Waiting.until("the filter tabs", () -> search.getSupportFragmentManager().findFragmentById(R.id.chooseArea) != null
                && Taps.shown(search.getWindow().getDecorView(), "随时退") != null);
        ListView tabs = search.getSupportFragmentManager().findFragmentById(R.id.chooseArea).getView().findViewById(R.id.list_right);
        Taps.pick(tabs, "可分期");
        Taps.pick(tabs, "随时退");
        // The last child of the tab list is taken as the confirming footer.
        Taps.tap(tabs.getChildAt(tabs.getChildCount() - 1));
        // Only the stock that has both tabs stays: 全切 goes and 韩式 remains.
        Waiting.until("only the stock with both tabs", () -> Taps.scrolledTo(results, "全切双眼皮") == null
                && Taps.scrolledTo(results, "韩式双眼皮") != null);
    }
}
