/*
 * Runs UpdateChecker's start-up path against a fresh local backend and checks what it writes. A
 * listener records any update offered; initServices and then requestAppConfig are called,
 * checkUpdate must let the start continue with nothing offered, and the test then waits for the
 * loaddata reply to show up in preferences read through AppHelper and HomeDataController.
 */
package com.velderex.beauteous.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.HomeDataController;
import com.velderex.beauteous.datamodels.AppUpdateObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import backend.BackendServer;

/**
 * The start-up configuration, driven as the cover screen's delayed navigation does: the update
 * check lets the start go on and the backend's loaddata reply is stored where the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpdateCheckerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void startUpStoresTheServerConfiguration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateChecker checker = new UpdateChecker(app);
        // A one-slot array lets the anonymous listener write a result, since captured locals must
        // be effectively final.
        final AppUpdateObject[] offered = new AppUpdateObject[1];
        checker.setUpdateListener(new UpdateChecker.UpdateListener() {
            @Override
            public void onForceUpdate(AppUpdateObject object) {
                // Both callbacks write the same slot, so a null slot afterwards means neither a
                // forced nor a popup update was offered.
                offered[0] = object;
            }

            @Override
            public void onPopUpdate(AppUpdateObject object) {
                offered[0] = object;
            }
        });
        // The services are set up before the configuration request is sent.
        checker.initServices();
        checker.requestAppConfig();
        // no update is known: the start goes on
        assertTrue(checker.checkUpdate());
        assertEquals(null, offered[0]);

        // The reply is stored asynchronously; the wait treats a user id other than 0 in
        // preferences as the sign that it has been written.
        Waiting.until("loaddata stored", () -> AppHelper.getUserInfoFromPrefs(app).getUserid() != 0);
        assertEquals(9000, AppHelper.getUserInfoFromPrefs(app).getUserid());
        assertEquals("客服", AppHelper.getUserInfoFromPrefs(app).getNickname());
        assertEquals("0123456789ABCDEF0123456789ABCDEF", AppHelper.getCardNo(app));
        // The area info maps a province name to its list of cities.
        assertEquals(Arrays.asList("广州", "深圳"), HomeDataController.getAreaInfo2(app).getAreaInfo().get("广东"));
        // The key set is compared as an ordered list, so this check depends on the stored map
        // keeping the order the backend sent.
        assertEquals(Arrays.asList("北京", "上海"),
                Arrays.asList(HomeDataController.getDoctorAreaInfo(app).getAreaInfo().keySet().toArray()));
    }
}
