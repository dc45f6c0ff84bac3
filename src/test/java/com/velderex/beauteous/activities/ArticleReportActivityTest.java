/*
 * Reports diary 5002 through ArticleReportActivity. A first upload with no reason picked must
 * leave the server's reports list unchanged and the screen open. Picking the wrong-info reason and
 * entering padded text then sends exactly one report. The count is taken before the screen opens,
 * so reports that earlier tests left in the store do not break the checks.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.SNSForwardController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import backend.Store;

/** Reporting a diary: a reason must be picked; the report reaches the server with the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticleReportActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() throws Exception {
        SignedIn.as(1001);
        Store store = BackendServer.start().store;
        // Counting before the screen opens makes every later check relative to the reports already
        // stored.
        int before = store.list("reports").size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleDetailReport(caller, 5002L);
        ArticleReportActivity report = Shown.startedActivity(caller, ArticleReportActivity.class);

        // no reason picked: nothing is sent
        Thread.sleep(600);
        report.findViewById(R.id.btnUpload).performClick();
        // Gives any request half a second to go out before the count is checked, since nothing
        // should have been sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, store.list("reports").size());
        assertFalse(report.isFinishing());

        Taps.tap(Taps.shown(report.getWindow().getDecorView(), report.getString(R.string.report_reason_wrong_info)));
        assertTrue(report.findViewById(R.id.textWrongInfo).isSelected());
        ((EditText) report.findViewById(R.id.inputForum)).setText(" 医院信息不对 ");
        Thread.sleep(600);
        report.findViewById(R.id.btnUpload).performClick();
        Waiting.until("report sent", () -> store.list("reports").size() == before + 1);
        // The new report sits at index before, the first slot after the ones already there.
        JSONObject sent = (JSONObject) store.list("reports").get(before);
        assertEquals(5002, sent.getLongValue("gid"));
        // The wrong-info reason is sent as type 2, and the content arrives trimmed of its
        // surrounding spaces.
        assertEquals(2, sent.getIntValue("type"));
        assertEquals("医院信息不对", sent.getString("content"));
        Waiting.until("report screen closed", report::isFinishing);
    }
}
