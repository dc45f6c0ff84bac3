/*
 * Exercises the Home tab, the fragment tagged main_tab_0, against a backend started once for the
 * class. mainShowingTheFeed builds MainActivity and waits until a feed text shows. shown and click
 * find a view by its text through Taps.shown, and click then walks up from that view to the first
 * one with a listener or to a row of a list. opened pauses, scrolls, clicks and returns the
 * started intent; the tests use it to check where the feed's blocks lead. Other tests cover
 * paging, the area filter and rebuilding the fragment's view.
 */
package com.velderex.beauteous.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velderex.beauteous.R;
import com.velderex.beauteous.Screens;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.FindDoctorActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.SearchActivity;
import com.velderex.beauteous.activities.UserHomePageActivity;
import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;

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

/** The Home tab: its feed from the backend, the area filter, paging and rows opening their targets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeSubFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, so all of these tests share the backend it starts.
        BackendServer.startFresh();
    }

    private static HomeSubFragment home(MainActivity main) {
        // The Home fragment is found by its tag each time; the cast assumes the fragment under
        // main_tab_0 is a HomeSubFragment.
        return (HomeSubFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    /** The main screen started, once its home feed is shown. */
    private static MainActivity mainShowingTheFeed() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Polls for a feed text inside the fragment's view instead of waiting a fixed time.
        Waiting.until("feed shown", () -> shown(home(main).getView(), "眼部"));
        return main;
    }

    private static boolean shown(View view, String text) {
        return Taps.shown(view, text) != null;
    }

    private static void click(View root, String text) {
        View view = Taps.shown(root, text);
        // Fails with the searched text as the message when nothing shows it.
        assertNotNull(text, view);
        // the nearest view that takes clicks, or the list the row stands in
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            // A view with its own click listener is preferred, even if it sits inside a list.
            if (child.hasOnClickListeners()) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            // A view that is a direct child of an AdapterView is treated as a row: the list's item
            // click fires for that row's position, with id 0.
            if (child.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                list.performItemClick(child, list.getPositionForView(child), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no ancestor has a listener and none is a row of an AdapterView.
        throw new AssertionError(text + " takes no click");
    }

    @Test
    public void theFeedLoadsPlainlyPagesAndARowOpensItsDiary() throws Exception {
        MainActivity main = mainShowingTheFeed();
        HomeSubFragment home = home(main);
        // the refresh header folds away once the feed is in (it moves as the list is drawn)
        for (int i = 0; i < 10; i++) {
            // Saves a frame and then advances 200 ms of looper time, ten times, so the header can
            // settle for two seconds before the checks below.
            Screens.save(main, "home-feed");
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertFalse(home.listView.isRefreshing());
        assertEquals(0, home.listView.getHeaderHeight());
        assertTrue(home.headerBar.isShown());
        // nothing dims the feed: the banner shows its picture
        Screens.assertShowsColor(main, 0.5f, 0.2f, 0xF4B6C2);

        // page 1 holds ten diaries; scrolling to the end brings the other two
        int firstPage = home.listView.getCount();
        // Scrolling toward the last row of page one asks for the next page; the test waits for the
        // count to grow past firstPage.
        home.listView.smoothScrollToPosition(firstPage - 1);
        Waiting.until("second page", () -> home.listView.getCount() > firstPage);
        // Jumps to the very last row so that the final diary is laid out and its text can be
        // found.
        home.listView.setSelection(home.listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Waiting.until("last diary shown", () -> shown(home.getView(), "激光脱毛第三次，分享我的真实感受。"));
        // below the second page a red bar offers more diaries
        assertEquals(com.velderex.beauteous.activities.HomeCardListActivity.class.getName(),
                opened(main, home, main.getString(R.string.common_see_more)).getComponent().getClassName());

        // click either uses a listener or fires the list's item click; either way the diary screen
        // must start with group id 5012.
        click(home.getView(), "激光脱毛第三次，分享我的真实感受。");
        Intent diary = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(5012, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void choosingACityInTheAreaFilterReloadsTheFeedForIt() throws Exception {
        MainActivity main = mainShowingTheFeed();
        HomeSubFragment home = home(main);

        // Tapping the header's area opens the filter panel, which the fragment tracks in
        // isFilterOpen.
        main.findViewById(R.id.layout_content_click).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(home.isFilterOpen);
        Waiting.until("provinces listed", () -> shown(home.getView(), "广东"));
        Screens.save(main, "home-filter");
        // Choosing a province lists its cities, and choosing a city closes the filter.
        click(home.getView(), "广东");
        Waiting.until("cities listed", () -> shown(home.getView(), "深圳"));
        click(home.getView(), "深圳");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertFalse(home.isFilterOpen);
        // The chosen city shows as the header title and is saved as the location, with both city
        // and province.
        assertEquals("深圳", home.headerTitle.getText().toString());
        assertEquals("深圳", com.velderex.beauteous.controllers.AppHelper.loadLocationInfo(main).getCity());
        assertEquals("广东", com.velderex.beauteous.controllers.AppHelper.loadLocationInfo(main).getProvince());
        // The reload counts as done once the list has stopped refreshing and a feed text is back.
        Waiting.until("feed reloaded", () -> !home.listView.isRefreshing() && shown(home.getView(), "眼部"));
    }

    @Test
    public void theFeedShowsAgainWhenTheTabsViewIsBuiltAnew() throws Exception {
        MainActivity main = mainShowingTheFeed();
        HomeSubFragment home = home(main);

        // Detaching and then attaching the same fragment destroys its view and builds a new one,
        // and the new view must load the feed again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        Waiting.until("feed shown again", () -> shown(home.getView(), "眼部"));
    }

    /** Scrolls the feed until it shows the text. */
    private static void scrollTo(HomeSubFragment home, String text) {
        // Selects rows one by one from the top until the text shows or every row has been tried;
        // the count is read on each pass, so rows added by paging are tried as well.
        for (int i = 0; i < home.listView.getCount() && !shown(home.getView(), text); i++) {
            home.listView.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent opened(MainActivity main, HomeSubFragment home, String text) throws Exception {
        // The pause keeps the click more than half a second after the previous one.
        Thread.sleep(600);
        scrollTo(home, text);
        click(home.getView(), text);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theFeedsBlocksOpenTheirTargets() throws Exception {
        MainActivity main = mainShowingTheFeed();
        HomeSubFragment home = home(main);

        // The effect block leads to a web page with that item's URL, while the all-effects entry
        // leads to the product web URL from ApiUrls.
        Intent effect = opened(main, home, "眼部");
        assertEquals(MDLWebActivity.class.getName(), effect.getComponent().getClassName());
        assertEquals("https://m.velderex.com/item/effect/21", effect.getStringExtra("MDLWebActivity.KEY_URL"));
        Intent allEffects = opened(main, home, "全部功效");
        assertEquals(ApiUrls.getProductWebUrl(), allEffects.getStringExtra("MDLWebActivity.KEY_URL"));

        Intent doctor = opened(main, home, "王医生");
        assertEquals(UserHomePageActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor entry passes the user as a serializable extra: user 3001 of type 3.
        UserInfoObject user = (UserInfoObject) doctor.getSerializableExtra("KEY_USER_INFO_OBJECT");
        assertEquals(3001, user.getUserid());
        assertEquals(3, user.getType());
        assertEquals(FindDoctorActivity.class.getName(), opened(main, home, "推荐医生").getComponent().getClassName());

        // The intent from the header's layout is read right after the click, without idling the
        // looper.
        home.headerLayout.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
