/*
 * Checks push handling in the app's push controller against a test backend that is started once
 * for the class. initPush writes a token and an account to the "xg_push" preferences and reports
 * the token to the server. clearAfterLogout removes the notifications that are shown. pushOpen
 * starts an activity chosen by the push's type. The reported helper searches what the backend
 * store received under "pushTokens", and the opened helper calls pushOpen on a bare activity and
 * returns the intent that activity started.
 */
package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.ListMsgActivity;
import com.velderex.beauteous.activities.MDLWebActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailCommentListActivity;
import com.velderex.beauteous.datamodels.PushObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;

/** Push registration as the start and sign-in run it, sign-out, and where each push type opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushControllerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs this once before any test in the class, so all of these tests run
        // against the backend it starts.
        BackendServer.startFresh();
    }

    /** What the server was sent with this token. */
    private static com.alibaba.fastjson.JSONObject reported(String token) {
        try {
            // Scans the received token records in order and returns the first whose token matches,
            // or null when none does; a null token throws inside the loop and is caught below.
            for (com.alibaba.fastjson.JSONObject sent : BackendServer.start().store.received("pushTokens")) {
                if (token.equals(sent.getString("token"))) {
                    return sent;
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, including one in reaching the backend, becomes an AssertionError, so
            // callers such as the polling lambda need not handle a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSignedInUserRegistersAndTheTokenReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in as user 1001 before initPush, so the saved account is that user's id and not
        // the "*" a signed-out device gets.
        SignedIn.as(1001);

        PushController.initPush(app);

        // The token is read back from the preferences that initPush wrote, and the test then looks
        // it up on the server by that token.
        String token = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", null);
        assertEquals("1001", app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("account", null));
        // The report is awaited by polling, not checked at once, and only then are its userid and
        // machine compared.
        Waiting.until("token reported", () -> reported(token) != null);
        assertEquals(1001, reported(token).getLongValue("userid"));
        assertEquals(com.velderex.beauteous.utils.DeviceInfoUtils.getDeviceId(app), reported(token).getString("machine"));
    }

    @Test
    public void signingOutCancelsTheNotificationsAndASignedOutDeviceRegistersForAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A type 1 push with id 5001 is shown first, so clearAfterLogout has exactly one
        // notification to cancel.
        PushController.showPush(app, "{\"type\":1,\"id\":5001,\"content\":\"a\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());

        // After clearAfterLogout, initPush registers the device with the account "*" instead of a
        // user id.
        PushController.clearAfterLogout(app);
        assertEquals(0, shadowOf(manager).size());

        PushController.initPush(app);
        assertEquals("*", app.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("account", null));
    }

    private static Intent opened(int type, long id, long aid, long cid, String url) {
        // A plain activity is built and set up only to start from; its shadow records the next
        // intent it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushObject push = new PushObject();
        push.setType(type);
        push.setId(id);
        push.setAid(aid);
        push.setCid(cid);
        push.setUrl(url);
        // pushOpen must return true, meaning it handled the push, before the started intent is
        // returned.
        assertTrue(PushController.pushOpen(activity, push));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        // Type 5 carries the article in id and the comment in cid: 5001 arrives as
        // INTENT_KEY_ID_KEY and 9001 as INTENT_KEY_SKIP_ID.
        Intent comments = opened(5, 5001, 0, 9001, null);
        assertEquals(ArticleDetailCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(5001, comments.getLongExtra("INTENT_KEY_ID_KEY", 0));
        assertEquals(9001, comments.getLongExtra("INTENT_KEY_SKIP_ID", 0));

        // a URL the app has no screen for opens in the in-app web page
        Intent web = opened(4, 0, 0, 0, "https://m.velderex.com/help/faq");
        assertEquals(MDLWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.velderex.com/help/faq", web.getStringExtra("MDLWebActivity.KEY_URL"));

        // Types 10 and 13 need no id, aid, cid or url: they open the message list and the main
        // screen.
        Intent trade = opened(10, 0, 0, 0, null);
        assertEquals(ListMsgActivity.class.getName(), trade.getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), opened(13, 0, 0, 0, null).getComponent().getClassName());

        // Type 7 has no screen: pushOpen returns false and starts nothing, so the next started
        // activity is null.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushObject unknown = new PushObject();
        unknown.setType(7);
        assertFalse(PushController.pushOpen(activity, unknown));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
