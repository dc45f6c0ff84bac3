/*
 * Robolectric tests of the analytics helper's two jobs. The first checks that the test application
 * copied the bundled hospital database and recorded version 1. It then runs the start-up services
 * so they pull later changes from the backend, waits for the stored sync id to reach 2, and reads
 * the synced hospital through the helper's DAO. The second writes one stat line, sets a connected
 * Wi-Fi network on the connectivity shadow, uploads the log and waits for the backend to receive a
 * file holding that line. The backend handle is kept in a static field so that test can read what
 * the server received.
 */
package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.datamodels.database.HospitalInfo;
import com.velderex.beauteous.presenter.UpdateChecker;
import com.velderex.beauteous.utils.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import backend.BackendServer;

/**
 * The hospital database bundled in the assets and synced from the backend, and the stat log
 * upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnalyticsHelperTest {

    /**
     * Set once before the class and read by the upload test to see the records the server
     * received.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }


    @Test
    public void bundledHospitalDatabaseTakesTheBackendsChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The version and the sync id are both read from this preferences file.
        SharedPreferences pref = app.getSharedPreferences("DoctorAndHospitalInfo", 0);
        // the Application copied the database of the assets and noted its version
        assertTrue(app.getDatabasePath("DoctorAndHospital").exists());
        assertEquals(1, pref.getInt("KEY_DB_VERSION", 0));

        // the start-up services fetch the changes after the bundled ones (seed: a hospital, a doctor)
        new UpdateChecker(app).initServices();
        // The sync runs in the background, so the stored id is polled until the two seeded changes
        // have moved it from 0 to 2.
        Waiting.until("sync id", () -> pref.getLong("KEY_DB_UPDATE_ID", 0) == 2);

        // The database is opened directly and closed in the finally block, so a failed assertion
        // leaves no handle open.
        SQLiteDatabase db = AnalyticsHelper.openDatabase(app);
        try {
            HospitalInfo hospital = AnalyticsHelper.getHospitalInfoDao2(db).load(2001L);
            assertEquals("和美医院", hospital.getHospitalName());
            // A count of 1, with hospital 2001 found above, shows the synced hospital is the only
            // hospital row.
            assertEquals(1, AnalyticsHelper.getHospitalInfoDao2(db).count());
        } finally {
            db.close();
        }
    }

    @Test
    public void statLogIsUploadedOnWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The expected line below joins the fields with '#' and puts the host second. The write is
        // therefore not kept in argument order, and the two equal first arguments hide which of
        // them comes third.
        AnalyticsHelper.writeStatLine(app, "android", "android", "m.app-host.example", "7", 2, 1000L, 30, "p");
        File log = new File(AppUtils.getLogDir(app), "ONLINE_LOG_FILE");
        File copy = new File(log.getPath() + "_temp");
        assertTrue(log.exists());

        // An active, connected Wi-Fi network is set on the shadow before the upload is asked for.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AnalyticsHelper.uploadLogFile(app);

        String line = "android#m.app-host.example#android#7#2#1000#30#p";
        // Each received record's file field is searched for the line; the null check skips records
        // that carry no file.
        Waiting.until("log received", () -> server.store.received("accessLogs").stream()
                .map((JSONObject record) -> record.getString("file"))
                .anyMatch(file -> file != null && file.contains(line)));
        // the log starts anew and the uploaded copy is dropped once the upload has ended
        assertFalse(log.exists());
        Waiting.until("copy deleted", () -> !copy.exists());
    }
}
