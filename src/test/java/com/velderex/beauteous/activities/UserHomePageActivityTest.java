/*
 * Opens home pages of ordinary users, doctors and hospitals against the backend started fresh for
 * the class. A page is opened either through SNSForwardController with a UserInfoObject holding an
 * id and a type, or by tapping a search result. The tests check the header, the tab counts and the
 * lists. Following and unfollowing are checked both on screen and in the store's "follows" list,
 * and paying at a hospital is followed through OrderFlowActivity to the stored order. Helpers act
 * as a device would: dragUp feeds a touch drag, framed draws the window so the pager's slide
 * moves, and inWindow tells whether a view is drawn whole.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.fragments.PayResultFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** A user's home page: the header the backend serves, follow and unfollow, paying at a hospital from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserHomePageActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    /**
     * The type picks the kind of page: these tests pass 1 for users, 2 for a hospital and 3 for a
     * doctor.
     */
    private static UserHomePageActivity open(long userid, int type) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoObject user = new UserInfoObject();
        user.setUserid(userid);
        user.setType(type);
        SNSForwardController.toUserPage(caller, user);
        return Shown.startedActivity(caller, UserHomePageActivity.class);
    }

    @Test
    public void followingAUserShowsOnTheirPageAndInTheirFans() throws Exception {
        SignedIn.as(1001);
        UserHomePageActivity page = open(1002, 1);
        Waiting.until("the user's header", () -> page.findViewById(R.id.userNickName) != null
                && "安安".equals(((TextView) page.findViewById(R.id.userNickName)).getText().toString()));
        Waiting.until("their diaries", () -> Texts.shows(page.findViewById(R.id.userContentViewPager), "玻尿酸填充苹果肌日记"));
        // Tab 0 holds the diary count, which is 4 for this user.
        assertEquals("4", tabCount(page, 0));
        View follow = page.findViewById(R.id.followBtn);
        assertEquals(View.VISIBLE, follow.getVisibility());

        Thread.sleep(600);
        follow.performClick();
        // The server is looked up after the tap and its "follows" list is matched on its JSON
        // text, so any stored follow naming 1002 as followid counts.
        BackendServer server = BackendServer.start();
        Waiting.until("the follow stored", () -> server.store.list("follows").toString().contains("\"followid\":1002"));
        Waiting.until("one fan shown", () -> "1".equals(tabCount(page, 3)));
        Thread.sleep(600);
        // Tabs carry their index as their tag, so tag 3 is the fans tab.
        page.findViewById(R.id.id_rl_tab_container).findViewWithTag(3).performClick();
        Waiting.until("the new fan listed", () -> Texts.shows(page.findViewById(R.id.userContentViewPager), "小美"));
        Thread.sleep(600);
        Texts.tap(page.findViewById(R.id.userContentViewPager), "小美");
        // Tapping the new fan opens that user's page, which must be the signed-in user 1001.
        assertEquals(1001, ((UserInfoObject) shadowOf(page).getNextStartedActivity()
                .getSerializableExtra("KEY_USER_INFO_OBJECT")).getUserid());
    }

    @Test
    public void aUserFromASearchShowsTheirTabsOverTheirPortraitAndTheirPostsThenFans() throws Exception {
        SearchActivity search = searchShowingHospitals();
        ListView rows = search.findViewById(R.id.list_content);
        // Scrolling by the list's own height brings into view the rows after the hospitals, where
        // the found users are.
        rows.scrollListBy(rows.getHeight());
        Ticking.until("the users after them", () -> Texts.shows(rows, "小美"));
        Thread.sleep(600);
        Texts.tap(rows, "小美");
        UserHomePageActivity page = Shown.startedActivity(search, UserHomePageActivity.class);
        Waiting.until("the user's counts", () -> "1".equals(tabCount(page, 3)));
        // the header's picture is the blurred portrait the backend serves
        Shown.waitForColour(page.findViewById(R.id.background), 0x7A4F63);
        // Expected counts in tabCount's order: 4 diaries, 2 posts, 0 follows, 1 fan.
        String[] counts = {"4", "2", "0", "1"};
        for (int i = 0; i < 4; i++) {
            View tab = page.findViewById(R.id.id_rl_tab_container).findViewWithTag(i);
            Taps.readable(Taps.seen((TextView) tab.findViewById(R.id.item_name)));
            assertEquals(counts[i], Taps.readable(Taps.seen((TextView) tab.findViewById(R.id.item_desc))).getText().toString());
        }

        // a tab's page slides in as the window draws its frames; a drag up brings its rows under the pinned tabs
        ViewPager pager = page.findViewById(R.id.userContentViewPager);
        Taps.tap(Taps.shown(page.findViewById(R.id.id_rl_tab_container), "帖子"));
        // The pager has reached the posts page, index 1, when its scroll equals one page width;
        // each poll draws a frame through framed so the slide moves on.
        Ticking.until("the posts page", () -> framed(pager) && pager.getScrollX() == pager.getWidth());
        dragUp(page);
        // inWindow rejects views cut off at the side, as on a page that is off screen, so the post
        // must be on the page that slid in.
        Ticking.until("their posts", () -> inWindow(Texts.find(pager, "双眼皮恢复第30天")));
        // After the drag, the fans tab is looked up under the title bar layout rather than the tab
        // container.
        Taps.tap(Taps.shown(page.findViewById(R.id.titleBarLayout), "粉丝"));
        Ticking.until("their fan", () -> framed(pager) && inWindow(Texts.find(pager, "晴天")));
    }

    @Test
    public void onesOwnPageHasNoFollowButtonAndShowsOnesOwnDiaries() throws Exception {
        SignedIn.as(1001);
        UserHomePageActivity page = open(1001, 1);
        Waiting.until("one's own diaries", () -> Texts.shows(page.findViewById(R.id.userContentViewPager), "隆鼻三个月的变化"));
        assertTrue(Texts.shows(page.findViewById(R.id.userNickName), "小美"));
        // On one's own page the follow button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.followBtn).getVisibility());
        // the back icon shows and leaves the page
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.image_back_btn)).getDrawable());
        Taps.tap(page.findViewById(R.id.image_back_btn));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDoctorsPageShowsTheDoctorAndTheirCases() throws Exception {
        UserHomePageActivity page = open(3001, 3);
        Waiting.until("the doctor's header", () -> Texts.shows(page.findViewById(R.id.brief), "主任医师，和美医院"));
        assertTrue(Texts.shows(page.getWindow().getDecorView(), "王医生"));
        Waiting.until("their cases", () -> Texts.shows(page.findViewById(R.id.list_content), "双眼皮恢复第30天"));
        // once the header has left, the first rows show: the doctor's hospital and their diaries
        dragUp(page);
        // Taps.seen is applied to the hospital line and to the diaries heading row.
        Taps.seen(page.findViewById(R.id.text_desc));
        Taps.seen(Taps.shown(page.findViewById(R.id.list_content), "TA的帖子"));
    }

    @Test
    public void aHospitalFromASearchShowsItsPayRowBelowTheHeaderAndAfterADrag() throws Exception {
        SignedIn.as(1001);
        SearchActivity search = searchShowingHospitals();
        Thread.sleep(600);
        Texts.tap(search.findViewById(R.id.list_content), "和美医院");
        UserHomePageActivity page = Shown.startedActivity(search, UserHomePageActivity.class);
        Waiting.until("the pay button", () -> Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)) != null);
        TextView pay = Taps.seen(Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)));
        Taps.seen(page.findViewById(R.id.follow_user));
        // The pay row's window position is read before the drag; after the drag its y must be
        // smaller, meaning the row moved up.
        int[] before = new int[2];
        pay.getLocationInWindow(before);

        // a drag up: the rows come up, the header leaves under the title bar that stays
        dragUp(page);
        int[] after = new int[2];
        Taps.seen(pay).getLocationInWindow(after);
        assertTrue(after[1] < before[1]);
        // The back button must still be seen after the drag.
        Taps.seen(page.findViewById(R.id.image_back_btn));

        Taps.tap(pay);
        Shown.startedActivity(page, OrderFlowActivity.class);
    }

    @Test
    public void unfollowingADoctorHoldsOnTheNextVisit() throws Exception {
        SignedIn.as(1002);
        UserHomePageActivity page = open(3001, 3);
        // User 1002 is expected to follow doctor 3001 already, so the button reads as the
        // follow_button text and the tap unfollows.
        Waiting.until("following shown", () -> Texts.shows(page.findViewById(R.id.follow_user), page.getString(R.string.follow_button)));
        Thread.sleep(600);
        page.findViewById(R.id.follow_user).performClick();
        Waiting.until("not following shown", () -> Texts.shows(page.findViewById(R.id.follow_user), page.getString(R.string.add_follow_button)));
        // Once the button has flipped, no stored follow may name 3001.
        assertFalse(BackendServer.start().store.list("follows").toString().contains("\"followid\":3001"));

        // A new page reads the follow state again, so it shows the add button only if the unfollow
        // reached the backend.
        UserHomePageActivity again = open(3001, 3);
        Waiting.until("the page again", () -> again.findViewById(R.id.follow_user) != null);
        assertTrue(Texts.shows(again.findViewById(R.id.follow_user), page.getString(R.string.add_follow_button)));
    }

    @Test
    public void aMissingUserShowsTheRetryTip() throws Exception {
        UserHomePageActivity page = open(424242, 1);
        // the tip shows 400 ms after the failure
        Ticking.until("the retry tip", () -> page.noDataTipView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void followingWhenSignedOutAsksToSignIn() throws Exception {
        UserHomePageActivity page = open(1002, 1);
        Waiting.until("the user's header", () -> Texts.shows(page.findViewById(R.id.userNickName), "安安"));
        // The follow count taken before the tap is compared after it, showing the refused tap
        // stored nothing.
        int follows = BackendServer.start().store.list("follows").size();
        Thread.sleep(600);
        page.findViewById(R.id.followBtn).performClick();
        // The sign-in prompt must already be the latest dialog and showing right after the click,
        // without idling the looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Texts.shows(dialog.getWindow().getDecorView(), page.getString(R.string.not_login_tip_follow_user)));
        assertEquals(follows, BackendServer.start().store.list("follows").size());
    }

    @Test
    public void payingAtTheHospitalOrdersTheAmountLessItsFavoursAndTheOrderStaysUnpaid() throws Exception {
        SignedIn.as(1001);
        UserHomePageActivity page = open(2001, 2);
        Waiting.until("the pay button", () -> Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)) != null);
        Taps.tap(Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)));
        OrderFlowActivity flow = Shown.startedActivity(page, OrderFlowActivity.class);
        View root = flow.getWindow().getDecorView();
        // With the hospital's favours shown, a price of 3000 must give a total of 2600, 400 less,
        // and the order must store 2600 × 100 = 260000 cents.
        Waiting.until("the hospital's favours", () -> Taps.shown(root, "满3000减400") != null);
        assertNotNull(Taps.shown(root, "和美医院"));

        ((TextView) flow.findViewById(R.id.content)).setText("鼻综合");
        ((TextView) flow.findViewById(R.id.price)).setText("3000");
        // Advancing the looper a second lets the total be worked out from the typed price.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Waiting.until("the price after the favours", () -> Texts.shows(flow.findViewById(R.id.total), "2600"));
        // The order count before paying, so exactly one new order must appear.
        int orders = BackendServer.start().store.list("orders").size();
        Taps.tap(flow.findViewById(R.id.text_pay));
        // The dialog's right button starts payment; the test then waits for PayResultFragment by
        // its tag and expects the failure title.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Waiting.until("the pay result", () -> flow.getSupportFragmentManager()
                .findFragmentByTag(PayResultFragment.getFragmentTag()) != null);
        assertNotNull(Taps.shown(root, flow.getString(R.string.pay_result_fail_title)));
        // The first order in the store is read as the one just made.
        JSONObject order = BackendServer.start().store.list("orders").getJSONObject(0);
        assertEquals(orders + 1, BackendServer.start().store.list("orders").size());
        assertEquals("鼻综合", order.getString("orderName"));
        assertEquals(2001, order.getLongValue("hospitalId"));
        assertEquals(260000, order.getIntValue("moneyCent"));
        // Alipay did not pay: the order waits for payment
        assertEquals(2, order.getIntValue("status"));
    }

    @Test
    public void aHospitalThatNoLongerTakesPayLiveSaysSo() throws Exception {
        SignedIn.as(1001);
        UserHomePageActivity page = open(2001, 2);
        Waiting.until("the pay button", () -> Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)) != null);
        JSONObject hospital = BackendServer.start().store.list("hospitals").getJSONObject(0);
        // Turning sceneEnabled off after the page has loaded leaves the pay row shown, so the
        // refusal has to come on the tap.
        hospital.put("sceneEnabled", 0);
        try {
            // Clears earlier toasts, so the wait below sees only the toast from this tap.
            ShadowToast.reset();
            Taps.tap(Taps.shown(page.findViewById(R.id.list_content), page.getString(R.string.hospital_pay_live)));
            Waiting.until("a toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("该医院暂未开通到院支付",
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
            // No activity may start when the hospital refuses.
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // Restored in finally, so later tests find the hospital taking payment even when an
            // assertion here fails.
            hospital.put("sceneEnabled", 1);
        }
    }

    /** A finger drawn up the page from near its bottom, by 300 px. */
    private static void dragUp(Activity page) {
        View root = page.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The touch starts at (160, 440); ten moves, one every 50 ms, go up 30 px each, reaching y
        // = 440 − 300 = 140 at 500 ms, and the finger lifts there at 600 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 440, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, 160, 440 - 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 160, 140, 0));
        // Idling a second lets any scroll or fling the drag started run out.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The search screen once 美 is searched and the hospitals found are shown (the users found come after them). */
    private static SearchActivity searchShowingHospitals() throws InterruptedException {
        // SearchActivityTest.open gives the search screen; the query is typed, then the search
        // button is tapped.
        SearchActivity search = SearchActivityTest.open();
        ((EditText) search.findViewById(R.id.search_input)).setText("美");
        Taps.tap(search.findViewById(R.id.btn_search));
        Ticking.until("the hospitals", () -> Texts.shows(search.findViewById(R.id.list_content), "和美医院"));
        return search;
    }

    /** Draws the view's window once, as the device does each frame (a pager's slide moves as it is drawn); true. */
    private static boolean framed(View view) {
        // Draws the root view through Taps.drawn and reports whether that call returned a result.
        return Taps.drawn(view.getRootView()) != null;
    }

    /** Whether the view is drawn whole in its window (not on a page of the pager that is off screen). */
    private static boolean inWindow(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows; the width check rules
        // out a view cut off at the side, as on a half-slid page.
        return view != null && view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth();
    }

    /** The count the page shows under tab i (diaries, posts, follows, fans). */
    private static String tabCount(Activity page, int i) {
        // Tabs are found under the tab container by their integer tags 0 to 3, and item_desc holds
        // each tab's count.
        View tab = page.findViewById(R.id.id_rl_tab_container).findViewWithTag(i);
        return ((TextView) tab.findViewById(R.id.item_desc)).getText().toString();
    }
}
