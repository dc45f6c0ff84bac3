/*
 * Opens three reward screens directly from intents against one shared backend and checks what each
 * one shows. The invite tests sign in as a user and wait for a list or an own code loaded from the
 * backend. Entering an inviter's code is confirmed by reading the backend's subUsers list. Another
 * invite test makes the backend unavailable to check the failure toast and the progress dialog.
 * The money rule screen needs no sign-in and is checked only against string resources.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.views.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * Reward screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RewardScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; the unavailable test switches this same server off and back
        // on, so its state is shared by all four tests.
        BackendServer.startFresh();
    }

    @Test
    public void myInvitesListTheInvitedFriends() throws Exception {
        SignedIn.as(1001);
        // The header title comes from this extra, and the first assert reads it back unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInviteActivity.class)
                .putExtra("operation_label_title", "我邀请的好友");
        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class, intent).setup().get();
        assertEquals("我邀请的好友", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        Waiting.until("the friends load", () -> !screen.items.isEmpty());
        // The item list fills before the rows are drawn, so a second wait checks that a friend's
        // name and phone number show in the list view.
        Waiting.until("the row shows", () -> Texts.shows(screen.listView, "安安") && Texts.shows(screen.listView, "13800000002"));
    }

    @Test
    public void inviteScreenShowsTheOwnCodeAndTakesTheInvitersCode() throws Exception {
        SignedIn.as(1003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class)
                .putExtra("operation_label_title", "邀请好友");
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
        // The wait ends as soon as the code view shows the code expected for signed-in user 1003.
        Waiting.until("the own code", () -> "MD001003".equals(screen.inviteCodeView.getText().toString()));

        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        screen.findViewById(R.id.fromwhoGroup).performClick();
        ((EditText) screen.findViewById(R.id.comment_input)).setText("MD001001");
        Thread.sleep(600);
        screen.findViewById(R.id.btn_commit).performClick();
        // The running backend's store is read directly to check that the invite link was saved.
        Store store = BackendServer.start().store;
        Waiting.until("invited by 1001", () -> store.list("subUsers").stream().anyMatch(sub ->
                ((JSONObject) sub).getLongValue("userid") == 1003 && ((JSONObject) sub).getLongValue("agent") == 1001));
        Waiting.until("the screen closes", screen::isFinishing);
    }

    @Test
    public void aServerDownTellsTheInviteScreensFailureAndClosesItsProgress() throws Exception {
        SignedIn.as(1003);
        BackendServer server = BackendServer.start();
        // Made unavailable before the screen is built, so the first code request already fails.
        server.setUnavailable(true);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class)
                    .putExtra("operation_label_title", "邀请好友");
            InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
            // the screen opens with its progress dialog up while the code loads
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof LoadingDialog);
            Waiting.until("the failure told", () -> ShadowToast.getLatestToast() != null);
            // The toast uses its own layout; its content text view is found by id and must hold
            // the network error string.
            assertEquals(screen.getString(R.string.error_network_exception), ((TextView) ShadowToast.getLatestToast()
                    .getView().findViewById(R.id.content)).getText().toString());
            assertFalse("the progress dialog stays up", progress.isShowing());
        } finally {
            // Restored even when an assert fails, because every test in this class uses the same
            // backend.
            server.setUnavailable(false);
        }
    }

    @Test
    public void moneyRuleScreenShowsTheRules() {
        // No sign-in here; the screen is checked only against its string resources.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyRuleActivity.class);
        MoneyRuleActivity screen = Robolectric.buildActivity(MoneyRuleActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.hint_money_tip),
                ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        assertEquals(screen.getString(R.string.money_rule_content),
                ((TextView) screen.findViewById(R.id.text_money_rule)).getText().toString());
    }
}
