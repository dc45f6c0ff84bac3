/*
 * Drives the find-doctor screen, opened through SearchForwardController, against the local
 * backend. Filters are set by tapping a header layout, then picking rows by their text in
 * list_left and list_right with pick, with settle after each step so posted animations and
 * refreshes run; the result rows are then polled with Ticking.until. The paging test adds doctors
 * to the server's store and the outage test marks the server unavailable; each undoes its change
 * in a finally block so that later tests see the original data.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velderex.beauteous.R;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.controllers.SearchForwardController;
import com.velderex.beauteous.views.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Find a doctor or hospital: the two tabs and their area and filter drop-downs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FindDoctorActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void doctorsByAreaAndItemThenHospitalsByLevel() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchForwardController.toFindDoctorActivity(caller, true);
        FindDoctorActivity find = Shown.startedActivity(caller, FindDoctorActivity.class);
        ListView rows = find.findViewById(R.id.list_content);
        // Both names must show before any filter is set, so the later checks show the filters
        // removing rows rather than rows still loading.
        Ticking.until("every doctor", () -> Texts.shows(rows, "王医生") && Texts.shows(rows, "张医生"));

        // area: 上海, 上海
        tap(find, R.id.layout_left);
        // The area is a province on the left, then a city on the right; pick waits for each row to
        // show before tapping it.
        pick(find, R.id.list_left, "上海");
        pick(find, R.id.list_right, "上海");
        Ticking.until("the doctors in 上海", () -> Texts.shows(rows, "张医生") && !Texts.shows(rows, "王医生"));
        assertTrue(Texts.shows(find.findViewById(R.id.text_left), "上海"));

        // item: 隆鼻, which no doctor in 上海 does
        tap(find, R.id.layout_right);
        pick(find, R.id.list_right, "隆鼻");
        // An item that no doctor in the chosen city offers must both show the no-data tip and
        // leave no doctor row.
        Ticking.until("no doctor", () -> find.noDataTip.getVisibility() == View.VISIBLE && !Texts.shows(rows, "张医生"));

        // the hospitals tab starts over from the whole country; level 二级
        tap(find, R.id.relative_hospital);
        // Switching tabs drops the area filter, so hospitals from every area appear again.
        Ticking.until("every hospital", () -> Texts.shows(rows, "和美医院") && Texts.shows(rows, "申美整形医院"));
        tap(find, R.id.layout_right);
        pick(find, R.id.list_right, "二级");
        Ticking.until("the level's hospitals", () -> Texts.shows(rows, "申美整形医院") && !Texts.shows(rows, "和美医院"));
        // No doctor row may remain on the hospitals tab.
        assertFalse(Texts.shows(rows, "张医生"));

        // the search entry searches from hospitals
        assertTrue(((ImageView) find.findViewById(R.id.image_right_icon)).getDrawable() != null);
        // The search icon's intent tells the search screen, through search_from_where, that it
        // came from the hospitals tab.
        tap(find, R.id.image_right_icon);
        Intent search = shadowOf(find).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("hospital", search.getStringExtra("search_from_where"));
        ImageView back = find.findViewById(R.id.image_left_icon);
        assertTrue(back.isShown() && back.getDrawable() != null);
        // The back icon closes the screen.
        Taps.tap(back);
        assertTrue(find.isFinishing());
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() throws Exception {
        // twelve doctors in 深圳: a page and a bit
        JSONArray doctors = BackendServer.start().store.list("doctors");
        // The added doctors are kept in their own list so the finally block removes exactly these
        // and nothing seeded.
        List<Object> added = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Ids run from 3101 to 3112, all in one city, which the checks below expect to hold
            // exactly these twelve doctors.
            added.add(JSON.parseObject("{doctorId: " + (3100 + i) + ", doctorName: '深圳专家" + i
                    + "', province: '广东', city: '深圳', hospitalName: '深圳诊所', headUrl: '', caseItems: []}"));
        }
        // The new doctors go into the store's doctors list before the screen opens.
        doctors.addAll(added);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            SearchForwardController.toFindDoctorActivity(caller, true);
            FindDoctorActivity find = Shown.startedActivity(caller, FindDoctorActivity.class);
            ListView rows = find.findViewById(R.id.list_content);
            tap(find, R.id.layout_left);
            pick(find, R.id.list_left, "广东");
            pick(find, R.id.list_right, "深圳");
            // The first page holds ten doctors, so twelve leave two for the next page.
            Ticking.until("the first page", () -> find.adapter != null && find.adapter.getCount() == 10);

            // After scrolling to the end, onScrollStateChanged is called directly with
            // SCROLL_STATE_IDLE, the event after which the test expects the XListView to fetch the
            // next page.
            scrollToEnd(rows);
            ((XListView) rows).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            Ticking.until("the second page", () -> find.adapter.getCount() == 12);
            scrollToEnd(rows);
            // The list is scrolled again because the last doctor's row lies past the rows shown
            // after the first page.
            Ticking.until("the last doctor", () -> Texts.shows(rows, "深圳专家12"));
        } finally {
            doctors.removeAll(added);
        }
    }

    @Test
    public void aServerDownShowsTheRetryTip() throws Exception {
        BackendServer server = BackendServer.start();
        // The finally block turns the server back on even if the wait fails, since the backend is
        // shared by every test in the class.
        server.setUnavailable(true);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            SearchForwardController.toFindDoctorActivity(caller, false);
            FindDoctorActivity find = Shown.startedActivity(caller, FindDoctorActivity.class);
            // With the server refusing requests, the no-data tip is the only result checked.
            Ticking.until("the retry tip", () -> find.noDataTip.getVisibility() == View.VISIBLE);
        } finally {
            server.setUnavailable(false);
        }
    }

    /**
     * Scrolls one list height at a time until the last position is visible, stopping after 20
     * scrolls so a list that cannot move does not loop forever.
     */
    private static void scrollToEnd(ListView rows) {
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight());
        }
    }

    /**
     * Pauses more than half a second before the click so the tap is not dropped, then settles.
     */
    private static void tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(600);
        screen.findViewById(id).performClick();
        settle();
    }

    /** Taps the row of the drop-down list that shows the text. */
    static void pick(Activity screen, int listId, String text) throws InterruptedException {
        // Waits for the row first, since drop-down rows can fill after the tap that opened the
        // drop-down.
        Ticking.until("the choice " + text, () -> Texts.shows(screen.findViewById(listId), text));
        ListView list = screen.findViewById(listId);
        TextView row = Texts.find(list, text);
        int position = list.getPositionForView(row);
        // The adapter position is turned into a child index by subtracting the first visible
        // position, because getChildAt counts only attached children.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        settle();
    }

    /** Runs what the screen posted for the next 100 ms (drop-down animations, delayed refreshes). */
    private static void settle() {
        // Advances the main looper by 100 ms and runs only what is due within that span, rather
        // than idling until every queued task has run.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }
}
