/*
 * Tests how the push receiver turns push-service messages into notifications. Each message is
 * broadcast with the push service's message action and a JSON content extra, and the main looper
 * is then idled so the receiver has run before the asserts. A posted notification carries the
 * JSON's title and content, and its tap intent rebroadcasts the parsed PushObject under
 * ACTION_PUSH. Some types post nothing, and type 3 is held back while the app is in front with the
 * screen on. Posted notifications alternate between two ids, so a third push replaces the oldest.
 */
package com.velderex.beauteous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.datamodels.PushObject;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Collections;

/** A push message from the push service becomes a notification whose tap broadcasts the push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BeauteousPushReciverTest {

    /**
     * Idling the main looper delivers the broadcast, so the receiver's notification, if any,
     * exists on return.
     */
    private static void push(String json) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra("content", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageIsNotifiedAndItsTapBroadcastsThePush() {
        push("{\"type\":1,\"id\":5001,\"title\":\"新日记\",\"content\":\"双眼皮恢复第30天\"}");

        // One message gives exactly one notification.
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The title and text come from the JSON's title and content fields.
        assertEquals("新日记", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("双眼皮恢复第30天", notification.extras.getString(Notification.EXTRA_TEXT));
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        // The tap intent is a broadcast rather than an activity start; the open-path test fires
        // this same route.
        assertTrue(tap.isBroadcast());
        Intent sent = tap.getSavedIntent();
        assertEquals(PushController.ACTION_PUSH, sent.getAction());
        // The saved intent carries the parsed PushObject, so its id 5001 survives the round trip.
        assertEquals(5001, ((PushObject) sent.getSerializableExtra(PushController.PUSH_DATA)).getId());
    }

    @Test
    public void skippedTypesPostNothingAndAThirdPushReplacesTheOldest() {
        // Type -1 is dropped without a notification.
        push("{\"type\":-1,\"id\":1,\"content\":\"a\"}");
        assertEquals(0, shadowOf(notifications()).size());

        // a message push (type 3) while the app is in front and the screen on: nothing
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // This process entry stays in place for the rest of the test, so the app counts as in
        // front for the pushes below.
        shadowOf(am).setProcesses(Collections.singletonList(front));
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).turnScreenOn(true);
        push("{\"type\":3,\"id\":2,\"content\":\"b\"}");
        // Type 3 with the app in front and the screen on posts nothing.
        assertEquals(0, shadowOf(notifications()).size());

        // with the screen off it is notified; the notifications take turns on two ids
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        // Trace: b is posted under 305201286 and c under 305201287, then d reuses 305201286 and
        // replaces b.
        push("{\"type\":3,\"id\":2,\"content\":\"b\"}");
        push("{\"type\":1,\"id\":3,\"content\":\"c\"}");
        push("{\"type\":1,\"id\":4,\"content\":\"d\"}");
        // Three were posted but only two remain, because the third reused an id.
        assertEquals(2, shadowOf(notifications()).size());
        assertEquals("d", shadowOf(notifications()).getNotification(305201286).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("c", shadowOf(notifications()).getNotification(305201287).extras.getString(Notification.EXTRA_TEXT));
    }
}
