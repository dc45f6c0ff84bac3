/*
 * Tests the path from a push to the screen it opens, and the install that follows a finished
 * update download. In the first test a push message arrives while the app's process is marked as
 * cached, so it is posted as a notification. Firing that notification's tap intent starts
 * PushForwardActivity, which hands off to MainActivity, which opens the diary. Other tests start
 * from a push broadcast sent while the app runs, and from a relaunch out of recent tasks. Each
 * launch is driven by hand with Robolectric.buildActivity, and the main looper is idled after
 * every broadcast so its receivers have run before the asserts.
 */
package com.velderex.beauteous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velderex.beauteous.activities.CommodityDetailActivity;
import com.velderex.beauteous.activities.CoverActivity;
import com.velderex.beauteous.activities.MainActivity;
import com.velderex.beauteous.activities.PushForwardActivity;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.controllers.AppUpdateController;
import com.velderex.beauteous.controllers.PushController;
import com.velderex.beauteous.datamodels.PushObject;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;

import backend.BackendServer;

/** A tap on a push notification opens its target through PushForwardActivity; a finished update download is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BeauteousPushOpenReciverTest {

    /**
     * The backend is started fresh once for the class, so every test here shares its seeded state.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void tappingAPushWithTheAppClosedOpensTheMainScreenThenTheDiary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the process as cached, which is the state the receiver must see to treat the app
        // as closed.
        inBackground(true);
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("content", "{\"type\":1,\"id\":5001,\"content\":\"双眼皮恢复第30天\"}"));
        // Runs the queued broadcast so the receiver has posted its notification before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup throws if nothing was posted, so a push the receiver skips fails here rather
        // than at a later assert.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);

        // Sending the tap intent delivers its ACTION_PUSH broadcast, and the idle that follows
        // lets the push handler start PushForwardActivity.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(PushForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getBooleanExtra("KEY_FROM_PUSH", false));

        // setup() runs the activity through create, start and resume, where it forwards at once
        // and finishes itself.
        PushForwardActivity pushForward = Robolectric.buildActivity(PushForwardActivity.class, forward).setup().get();
        assertTrue(pushForward.isFinishing());
        Intent main = shadowOf(pushForward).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The open type carries the push's type, 1 in the JSON above.
        assertEquals(1, main.getIntExtra("KEY_OPEN_TYPE", 0));

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent diary = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), diary.getComponent().getClassName());
        // The push id 5001 becomes the group id of the diary that MainActivity opens.
        assertEquals(5001, diary.getLongExtra("INTENT_KEY_GROUP_ID", 0));
    }

    @Test
    public void tappingAPushWithTheAppRunningOpensTheDiaryDirectly() {
        Application app = RuntimeEnvironment.getApplication();
        PushObject push = new PushObject();
        push.setType(11);
        push.setId(88);
        // Broadcasting ACTION_PUSH directly skips the notification, as if its tap had just fired,
        // and no process state is set first.
        app.sendBroadcast(new Intent(PushController.ACTION_PUSH).putExtra(PushController.PUSH_DATA, push));
        shadowOf(Looper.getMainLooper()).idle();
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertTrue(forward.getBooleanExtra("KEY_IS_APP_IN_FOREGROUND", false));

        PushForwardActivity pushForward = Robolectric.buildActivity(PushForwardActivity.class, forward).setup().get();
        Intent commodity = shadowOf(pushForward).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), commodity.getComponent().getClassName());
        assertEquals(88, commodity.getLongExtra("KEY_COMMODITY_ID", 0));
    }

    @Test
    public void reopeningAPushFromRecentTasksGoesThroughTheCoverScreen() {
        // The system sets FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY when a task is relaunched from
        // recents, so the push target is not opened again and the cover screen starts instead.
        Intent fromHistory = new Intent(RuntimeEnvironment.getApplication(), PushForwardActivity.class)
                .putExtra("KEY_FROM_PUSH", true)
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        PushForwardActivity pushForward = Robolectric.buildActivity(PushForwardActivity.class, fromHistory).setup().get();
        assertTrue(pushForward.isFinishing());
        assertEquals(CoverActivity.class.getName(), shadowOf(pushForward).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Replaces the activity manager's process list with one entry for this package and pid, with
     * importance cached when background is true and foreground otherwise.
     */
    private static void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aFinishedUpdateDownloadIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's download ids start at 0, which the receiver takes for none: an earlier download takes it
        AppUpdateController.download(app, "https://m.app-host.example/files/beauteous-old.apk", "beauteous-old");
        // This second download gets a nonzero id, so the completion broadcast below names a real
        // download.
        long id = AppUpdateController.download(app, "https://m.app-host.example/files/beauteous.apk", "beauteous");

        // The id in the completion broadcast has to match the one download returned for the
        // receiver to act on it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is pointed at a file: Uri that holds the APK type.
        assertEquals("file", install.getData().getScheme());
    }
}
