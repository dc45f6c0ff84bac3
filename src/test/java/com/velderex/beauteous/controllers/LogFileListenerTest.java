package com.velderex.beauteous.controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * A head picture uploaded through AppHelper.executeRequest: the listener gets the stored file's
 * address, which the saved user now carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogFileListenerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @Test
    public void uploadedHeadPictureReachesTheListenerAndTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoObject user = new UserInfoObject();
        user.setUserid(1001);
        user.setType(1);
        new UserInfoStore(app).saveUserInfo(user);
        File picture = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        String[] result = new String[2];
        AppHelper.executeRequest(app, picture.getPath(), new LogFileListener() {
            @Override
            public void onUploadSuccess(String filePath) {
                result[0] = filePath;
            }

            @Override
            public void onUploadFailure(String filePath) {
                result[1] = String.valueOf(filePath);
            }
        });
        AnalyticsHelperTest.waitUntil("upload ended", () -> result[0] != null || result[1] != null);

        assertNull(result[1]);
        assertTrue(result[0], result[0].startsWith("https://up.qbox.me/files/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                server.store.file(result[0].substring(result[0].lastIndexOf('/') + 1)));
        assertEquals(result[0], new UserInfoStore(app).getUserInfo().getHeadUrl());
    }
}
