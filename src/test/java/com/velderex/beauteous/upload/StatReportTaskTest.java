package com.velderex.beauteous.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.AboutAppActivity;
import com.velderex.beauteous.controllers.AnalyticsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The screens a user visits are kept as a trail and reported to the backend when the app leaves
 * the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StatReportTaskTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // startFresh puts the store back to its seed, so reports that earlier test classes left on
        // the server are not counted here; it runs once for the whole class, as the field is
        // static.
        server = BackendServer.startFresh();
    }

    /** What the server received of the visits to AboutAppActivity. */
    private static List<JSONObject> reports() {
        // Only reports whose visited-activity path names AboutAppActivity are kept, so other
        // screens' reports are ignored; String.valueOf turns a missing field into the text "null"
        // instead of failing on contains.
        return server.store.received("statReports").stream()
                .filter(r -> String.valueOf(r.getString("listActivityPathVar")).contains(AboutAppActivity.class.getName()))
                .collect(Collectors.toList());
    }

    @Test
    public void visitTrailIsReportedWhenTheAppGoesToTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutAppActivity> screen = Robolectric.buildActivity(AboutAppActivity.class,
                new Intent(app, AboutAppActivity.class)).setup();
        // Runs the main-thread work left over from setup before the app is made to look
        // backgrounded.
        shadowOf(Looper.getMainLooper()).idle();

        // the user leaves the app: its process is no longer in the foreground
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED ranks below foreground, so code that reads the running processes sees
        // this app as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // The pause and stop come after the process list is set, so whatever runs on them already
        // sees the app as backgrounded.
        screen.pause().stop();

        // Both conditions are awaited together, because a report reaching the server does not by
        // itself show that the device's record was removed.
        Waiting.until("the visit reported and removed", () -> !reports().isEmpty()
                && AnalyticsHelper.loadStatReports(app).isEmpty());
        List<JSONObject> reports = reports();
        // Exactly one match: the single visit must not be sent twice.
        assertEquals(1, reports.size());
        assertEquals("android", reports.get(0).getString("appid"));
        // the record the server accepted is gone from the device
        assertTrue(AnalyticsHelper.loadStatReports(app).isEmpty());
    }
}
