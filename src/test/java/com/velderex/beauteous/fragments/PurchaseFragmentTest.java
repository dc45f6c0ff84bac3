/*
 * Drives the main screen's fourth bottom tab against a freshly started local backend. The test
 * opens the tab, picks a city through two list panels, waits for the content list to fill, checks
 * which entries are present, then taps one and checks the detail screen it starts. The main looper
 * is paused under the test runner, so each step that posts work is followed by an idle of that
 * looper before the result is read.
 */
package com.velderex.beauteous.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.CommodityDetailActivity;
import com.velderex.beauteous.activities.MainActivity;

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

/** The buy tab: the mall index for the city the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PurchaseFragmentTest {

    /**
     * Runs once for the class, so the backend is up before the activity asks it for any data.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void showsTheCitysTopicsAndStocksAndOpensAStock() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and bottom bar
        // exist on return.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs the tasks posted while the activity was set up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.bottom_bar);
        // Waiting past half a second keeps the tab click outside the window in which the app drops
        // a repeated tap.
        Thread.sleep(600);
        // Child 3 is the fourth tab, the one added under the tag "main_tab_3".
        tabs.getChildAt(3).performClick();
        // Advancing the looper clock by a second also runs tasks the tab switch posted with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View buyTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();

        // the user picks Beijing in the city panel
        Taps.tap(buyTab.findViewById(R.id.select_city));
        // Lets the city panel open before its lists are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The left list is picked first, then the right list, with the same name in both.
        Taps.pick(buyTab.findViewById(R.id.list_left), "北京");
        Taps.pick(buyTab.findViewById(R.id.list_right), "北京");
        ListView list = buyTab.findViewById(R.id.list_content);
        // Polls until the named entry can be scrolled to, so the checks below run only after the
        // city's data has loaded.
        Waiting.until("the city's stocks", () -> Taps.scrolledTo(list, "和美医院") != null);
        Screens.save(main, "buy-tab");
        assertNotNull(Taps.scrolledTo(list, "北京眼部专场"));
        // Both of these names must not be reachable in the list after the pick.
        assertNull(Taps.scrolledTo(list, "韩式双眼皮"));
        assertNull(Taps.scrolledTo(list, "上海鼻部专场"));

        Taps.tap(Taps.scrolledTo(list, "全切双眼皮"));
        // The runner records the started intent instead of launching it, and this call takes it
        // off that record.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check instead of passing.
        assertEquals(3001L, detail.getLongExtra("KEY_COMMODITY_ID", 0));
    }
}
