/*
 * Checks the Mine tab, the fragment tagged main_tab_4, against a backend started once for the
 * class; some tests edit that backend's store directly. openMineTab builds MainActivity and taps
 * the fifth entry of the bottom bar. opened taps a view and returns the class name of the activity
 * it started, and badge reads the count on the tab. Tests that need a user sign in with
 * SignedIn.as, then wait for texts and counts that arrive from the backend. The version test puts
 * back the value it changes in a finally block.
 */
package com.velderex.beauteous.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.ListMsgActivity;
import com.velderex.beauteous.activities.LoginActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.MyCouponListActivity;
import com.velderex.beauteous.activities.MyRewardActivity;
import com.velderex.beauteous.activities.OrderListTabActivity;
import com.velderex.beauteous.activities.SystemSettingActivity;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.views.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The Mine tab: the signed-in user's header as the backend has it, with the unused vouchers counted; a signed-out user is offered the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MineFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, so all of these tests share the backend it starts.
        BackendServer.startFresh();
    }

    private static MainActivity openMineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs the main-looper work posted during setup before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.bottom_bar);
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        // Index 4 of the bottom bar, the fifth entry, is the Mine tab.
        tabs.getChildAt(4).performClick();
        // A second of looper time lets the tab switch and its delayed work finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return main;
    }

    /** The screen a tap on the view opens. */
    private static String opened(MainActivity main, View view) throws InterruptedException {
        Taps.tap(view);
        // Reads the one intent the tap started and keeps only the name of its target class.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheUserFromTheBackend() throws Exception {
        // SignedIn.as returns the saved user; changing its nickname and saving it again makes the
        // local copy stale.
        UserInfoObject saved = SignedIn.as(1001);
        // what the app saved earlier is out of date: the tab fetches the user again
        saved.setNickname("旧昵称");
        new UserInfoStore(RuntimeEnvironment.getApplication()).saveUserInfo(saved);

        MainActivity main = openMineTab();
        // Polls until the backend's nickname replaces the stale one; the view may not be inflated
        // yet, hence the null check.
        Waiting.until("the header shows the nickname from the backend", () -> {
            TextView nickname = main.findViewById(R.id.text_nickname);
            return nickname != null && nickname.getText().toString().startsWith("小美");
        });
        View mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
        // The title is searched only within the tab's own view, not the whole window.
        assertNotNull("the tab's title", Taps.shown(mine, main.getString(R.string.home_tab_mine)));
        // the header's tip counts the vouchers of the user's paid orders that are not yet used
        Waiting.until("the header counts two unused vouchers", () -> {
            TextView tip = main.findViewById(R.id.text_unread);
            return tip != null && tip.getVisibility() == View.VISIBLE && "2".equals(tip.getText().toString());
        });

        // the header's entries lead to the orders, the coupons and the rewards; the icon at the top to the settings
        assertEquals(OrderListTabActivity.class.getName(), opened(main, Taps.shown(mine, main.getString(R.string.my_order_list_title))));
        assertEquals(MyCouponListActivity.class.getName(), opened(main, Taps.shown(mine, main.getString(R.string.coupon_list_title))));
        assertEquals(MyRewardActivity.class.getName(), opened(main, Taps.shown(mine, main.getString(R.string.my_reward_title))));
        ImageView settings = mine.findViewById(R.id.settingsHolder);
        // The settings icon must be on screen and carry an image before it is tapped.
        assertTrue(settings.isShown() && settings.getDrawable() != null);
        assertEquals(SystemSettingActivity.class.getName(), opened(main, settings));
    }

    /** The Mine tab's badge: its count while shown, else "". */
    private static String badge(MainActivity main) {
        TextView count = ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(4).findViewById(R.id.tv_tab_indicate);
        // An indicator that is not VISIBLE reads as "", whatever text it still holds.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void tabBadgeCountsTheUnreadMessagesAndReadingLowersIt() throws Exception {
        SignedIn.as(1001);
        // the hospital chat's message is read: its count (from the chat server) stays out
        ((JSONObject) BackendServer.start().store.list("chatMsgs").get(0)).put("read", true);
        MainActivity main = openMineTab();
        // a comment, a notice, an order message and a private message
        Waiting.until("the badge counts four", () -> "4".equals(badge(main)));

        // the comments are read: the next start counts three
        SNSForwardController.toMsgDetailList(main, "评论", 0);
        // The started list screen is built from its intent, and the wait below is for its comment
        // to show; a fresh MainActivity after that counts one fewer.
        ListMsgActivity comments = Robolectric.buildActivity(ListMsgActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Waiting.until("the comment", () -> Texts.shows(comments.getWindow().getDecorView(), "恢复得真好，求医院"));
        // A new MainActivity is opened so the badge is fetched again and not carried over from the
        // first one.
        MainActivity later = openMineTab();
        Waiting.until("the badge counts three", () -> "3".equals(badge(later)));

        // the hospital chat's unread message: a later check (minutes on) adds the chat's count; the
        // presenter reads the machine's clock, so its last check is put back instead
        ((JSONObject) BackendServer.start().store.list("chatMsgs").get(0)).put("read", false);
        // Only set up, not switched to the Mine tab: the badge sits on the bottom bar, which shows
        // without the tab.
        org.robolectric.android.controller.ActivityController<MainActivity> returning = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Waiting.until("the badge adds the chat's message", () -> {
            // On each poll the presenter's private lastCheckTime is set to 0 by reflection, and
            // pause then resume reruns the check as though long overdue.
            ReflectionHelpers.setField(ReflectionHelpers.getField(returning.get(), "presenter"), "lastCheckTime", 0L);
            returning.pause().resume();
            return "4".equals(badge(returning.get()));
        });
    }

    @Test
    public void updateTipShowsANewerVersionAndOffersIt() throws Exception {
        // The store's version object is changed in place; versionCode 2 is what the test expects
        // to make the update tip appear.
        JSONObject latest = BackendServer.start().store.object("appVersion");
        latest.put("versionCode", 2);
        try {
            SignedIn.as(1001);
            MainActivity main = openMineTab();
            Waiting.until("the update tip", () -> Taps.shown(main.getWindow().getDecorView(), "新版本已发布，更新看看") != null);
            // Taps the yes button once it is seen; a CommonDialog must then be showing.
            Taps.tap(Taps.seen(Taps.shown(main.getWindow().getDecorView(), main.getString(R.string.new_version_dialog_yes))));
            assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Puts versionCode back to 1 even when an assertion fails, so later tests see the
            // usual version.
            latest.put("versionCode", 1);
        }
    }

    @Test
    public void signedOutHeaderOpensLogin() throws Exception {
        // This test signs no one in, and it expects the login entry inside the tab's list view.
        MainActivity main = openMineTab();
        View login = Taps.shown(main.findViewById(R.id.listView), main.getString(R.string.login_or_register));
        assertEquals(LoginActivity.class.getName(), opened(main, login));
    }

    @Test
    public void bindPhoneTipLeadsToBinding() throws Exception {
        BackendServer server = BackendServer.start();
        // User 1003 is signed in, and the test expects the bind-phone tip to show for this user.
        SignedIn.as(1003);
        MainActivity main = openMineTab();
        Taps.tap(Taps.seen(Taps.shown(main.getWindow().getDecorView(), main.getString(R.string.bind_phone_title))));
        // The tip starts LoginActivity, which is built here from that intent and serves as the
        // bind screen.
        LoginActivity bind = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) bind.findViewById(R.id.register_new_phone)).setText("13800000009");
        // Each button click comes more than half a second after the previous action.
        Thread.sleep(600);
        bind.findViewById(R.id.register_get_code).performClick();
        // Waits until the newest recorded SMS code belongs to this phone, so an older code in the
        // store is never used.
        Waiting.until("a code is sent", () -> !server.store.list("smsCodes").isEmpty()
                && "13800000009".equals(((JSONObject) server.store.list("smsCodes").get(server.store.list("smsCodes").size() - 1)).getString("phone")));
        // The code typed in is the one the backend recorded in its last entry.
        JSONObject sent = (JSONObject) server.store.list("smsCodes").get(server.store.list("smsCodes").size() - 1);
        ((EditText) bind.findViewById(R.id.register_new_code)).setText(sent.getString("code"));
        Thread.sleep(600);
        bind.findViewById(R.id.register_submit_t).performClick();

        // Binding counts as done once the locally stored user has the new login code.
        Waiting.until("the phone is bound", () -> "13800000009".equals(new UserInfoStore(bind).getUserInfo().getLoginCode()));
        // The user at index 2 in the backend's users must also hold the new login code.
        JSONObject user = (JSONObject) server.store.list("users").get(2);
        assertEquals("13800000009", user.getString("loginCode"));
        // Polls until the bind screen is finishing.
        Waiting.until("the bind screen closes", bind::isFinishing);
    }
}
