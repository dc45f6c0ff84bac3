/*
 * Uploads pictures through SinglePicUploadTask and AppHelper.executeRequest against a local
 * backend. It checks the returned URL and size, the token cached in CookieStore, the upload domain
 * kept in the "Debug" preferences, and the bytes the backend serves back. The avatar test runs
 * three uploads in a row on shared state: an expired cached token, a dead saved domain and a
 * missing file, so each step starts with the token and domain the step before left behind.
 */
package com.velderex.beauteous.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.LogFileListener;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.PicObject;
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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Image upload: token, upload host, the file on the server, and the token/domain recovery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PicUploaderTest {

    /**
     * Kept so the tests can check issued tokens and stored files.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /** A photo of noise, as a camera JPEG: too big to go up as it is (over 200 KB). */
    private static File photo(Context context, String name) throws Exception {
        // The fixed seed gives the same noise, and so the same file size, on every run.
        Random random = new Random(5);
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1200 * 900];
        for (int i = 0; i < pixels.length; i++) {
            // Each of the 1,080,000 pixels is opaque with random RGB; such noise compresses
            // poorly, so even the JPEG stays over 200 KB.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        // The stride of 1200 equals the width, so the rows are packed with no gaps.
        bitmap.setPixels(pixels, 0, 1200, 0, 0, 1200, 900);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Every callback in this class sets a non-null value, so the wait ends on failure as well as
     * on success.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        Waiting.until("upload ended", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void chatPictureIsCompressedUploadedAndComesBackWithUrlAndSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = photo(app, "chat.jpg");
        assertTrue(photo.length() > 200 * 1024);

        // as PrivicyDetailActivity and MessagePresenter send a picture
        AtomicReference<Object> picked = new AtomicReference<>();
        SinglePicUploadTask task = new SinglePicUploadTask(app, photo.getAbsolutePath());
        // A null result is stored as "failed", so a failed upload ends the wait and then fails the
        // test at the cast below.
        task.setCallback(result -> picked.set(result == null ? "failed" : result));
        task.execute();
        PicObject pic = (PicObject) await(picked);

        assertTrue(pic.getUrl(), pic.getUrl().startsWith("https://up.qbox.me/files/"));
        // The reported size is the original 1200 by 900, so the upload is not scaled down.
        assertEquals(1200, pic.getW());
        assertEquals(900, pic.getH());
        // it went up with a token the server gave, on the first try (no fallback domain saved)
        assertTrue(server.store.list("uploadTokens").contains(new CookieStore(app).getUploadToken()));
        // No fallback domain was saved, which shows the upload did not have to retry on another
        // host.
        assertFalse(app.getSharedPreferences("Debug", Context.MODE_PRIVATE).contains("KEY_TEMP_PIC_UPLOAD_DOMAIN"));
        // the server serves the re-encoded picture at that URL
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(pic.getUrl()).build()).execute()) {
            byte[] served = response.body().bytes();
            // The served file is smaller than the original, so the picture was re-encoded before
            // it went up.
            assertTrue(served.length < photo.length());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is read, which fills the size and MIME type
            // without decoding pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(served, 0, served.length, bounds);
            assertEquals("image/jpeg", bounds.outMimeType);
            assertEquals(1200, bounds.outWidth);
            assertEquals(900, bounds.outHeight);
        }
    }

    private static String uploadAvatar(Context app, String path) throws InterruptedException {
        // as UserProfilePresenter3.uploadPhoto does with the cropped head
        AtomicReference<String> outcome = new AtomicReference<>();
        // Both callbacks set the outcome, and a failure is prefixed with "failed: " so callers can
        // tell it apart from a URL.
        AppHelper.executeRequest(app, path, new LogFileListener() {
            @Override
            public void onUploadSuccess(String url) {
                outcome.set(url);
            }

            @Override
            public void onUploadFailure(String message) {
                outcome.set("failed: " + message);
            }
        });
        return await(outcome);
    }

    @Test
    public void avatarUploadRecoversFromAnExpiredTokenAndADeadDomain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String head = photo(app, "head.jpg").getAbsolutePath();
        CookieStore tokens = new CookieStore(app);
        UserInfoObject user = new UserInfoObject();
        user.setUserid(1001);
        user.setType(1);
        // A user with id 1001 is saved first so the uploaded head URL has a stored user to be
        // written into.
        new UserInfoStore(app).saveUserInfo(user);

        // a cached token the server no longer knows: 401, then a fresh token and the upload;
        // the saved user carries the new head
        tokens.setUploadToken("expired-token");
        String first = uploadAvatar(app, head);
        assertTrue(first.startsWith("https://up.qbox.me/files/"));
        // The stored user now carries the URL that was just uploaded as its head.
        assertEquals(first, new UserInfoStore(app).getUserInfo().getHeadUrl());
        assertNotEquals("expired-token", tokens.getUploadToken());
        assertTrue(server.store.list("uploadTokens").contains(tokens.getUploadToken()));

        // a saved upload domain that no longer answers: the app asks for the domain and retries there
        app.getSharedPreferences("Debug", Context.MODE_PRIVATE).edit()
                .putString("KEY_TEMP_PIC_UPLOAD_DOMAIN", "https://up-gone.qbox.me").commit();
        String url = uploadAvatar(app, head);
        assertTrue(url, url.startsWith("https://up.qbox.me/files/"));
        assertNotNull(server.store.file(url.substring(url.lastIndexOf('/') + 1)));
        // After the retry the saved domain is replaced by the one that answered.
        assertEquals("https://up.qbox.me", app.getSharedPreferences("Debug", Context.MODE_PRIVATE)
                .getString("KEY_TEMP_PIC_UPLOAD_DOMAIN", null));

        // a file gone before it could be sent: the caller hears of the failure
        assertTrue(uploadAvatar(app, head + ".gone").startsWith("failed"));
    }
}
