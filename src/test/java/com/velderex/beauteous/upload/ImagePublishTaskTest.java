/*
 * Publishes a comment with pictures through CommentListPresenter against a local backend and
 * checks both the presenter's view calls and what the backend stored. A proxy PageView logs every
 * call as the method name plus its argument list, and the tests wait on those strings. A second
 * publish to a missing group checks the failure path, and a last test runs ImagePublishTask
 * directly against a host that cannot be reached.
 */
package com.velderex.beauteous.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.article.comment.CommentListPresenter;
import com.velderex.beauteous.controllers.WriteCommentDraftController;
import com.velderex.beauteous.datamodels.CommentObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.presenter.PageView;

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
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** A comment with pictures: each picture goes up, then the comment is published with their URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ImagePublishTaskTest {

    /**
     * Kept so the tests can read the backend's stored comments and uploaded files.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /**
     * Writes a bitmap of a single color as a JPEG in the app's files directory; width and height
     * are chosen per picture so the stored sizes can be told apart.
     */
    private static File picture(Context context, String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Writes a draft the way the comment input screen leaves it, then submits it as the list screen does. */
    private static void submit(CommentListPresenter presenter, long gid, String content, File... pictures) {
        // The draft is created under the group id so that submitComment and getDraft find it by
        // that id; the test fills the returned object in place.
        WriteCommentInfo draft = WriteCommentDraftController.createDraft(gid, null, gid);
        draft.content = content;
        // Pictures are added in the order given, which the stored order is later checked against.
        for (File picture : pictures) {
            ImageBean image = new ImageBean();
            image.setImagePath(picture.getAbsolutePath());
            draft.images.add(image);
        }
        presenter.submitComment(0, gid);
    }

    private static void await(List<String> calls, String call) throws InterruptedException {
        // Only an exact log entry matches, so this waits on calls made with no arguments, which
        // are logged as the bare name.
        Waiting.until(call, () -> calls.contains(call));
    }

    @Test
    public void commentWithTwoPicturesIsUploadedThenPublished() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File red = picture(app, "red.jpg", 300, 200, Color.RED);
        File blue = picture(app, "blue.jpg", 200, 300, Color.BLUE);

        // the article group's comment list screen, as ArticleDetailCommentListActivity sets it up
        List<String> calls = new ArrayList<>();
        // Every PageView method is answered by the same handler, which logs a call such as
        // showToast[text] and returns null.
        PageView view = (PageView) Proxy.newProxyInstance(PageView.class.getClassLoader(),
                new Class<?>[] {PageView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    return null;
                });
        CommentListPresenter presenter = new CommentListPresenter(app);
        // The group id extra must be accepted before the presenter can publish to that group.
        assertTrue(presenter.handleIntent(new Intent().putExtra("INTENT_KEY_ID_KEY", 5001L)));
        presenter.attachView(view);

        submit(presenter, 5001, "恢复得不错", red, blue);
        // onPublishStart is logged during submit itself, before any wait.
        assertTrue(calls.contains("onPublishStart"));
        await(calls, "onPublishFinish");
        // The toast is logged in the bracketed list form, so the expected string wraps the
        // resource text the same way.
        assertTrue(calls.toString(), calls.contains("showToast[" + app.getString(R.string.sumbit_comment_success) + "]"));
        // The published comment appears first in the presenter's list.
        CommentObject shown = presenter.getComments().get(0);
        assertEquals("恢复得不错", shown.getContent());
        assertEquals(2, shown.getPhotoes().size());

        // the server holds the comment with both pictures, in the order picked, and their files
        JSONObject stored = (JSONObject) server.store.list("comments").get(0);
        assertEquals(shown.getCid(), stored.getLongValue("cid"));
        assertEquals(5001, stored.getJSONObject("articleGroup").getLongValue("gid"));
        assertEquals("恢复得不错", stored.getString("content"));
        JSONArray photoes = stored.getJSONArray("photoes");
        assertEquals(2, photoes.size());
        File[] sent = {red, blue};
        for (int i = 0; i < 2; i++) {
            String url = photoes.getJSONObject(i).getString("url");
            assertEquals(url, shown.getPhotoes().get(i).getUrl());
            // The file's key is the last path segment of the upload URL.
            assertTrue(url, url.startsWith("https://up.qbox.me/files/"));
            byte[] file = server.store.file(url.substring(url.lastIndexOf('/') + 1));
            assertNotNull(url, file);
            // The bytes match the JPEG as written, so these small pictures go up without being
            // re-encoded.
            assertArrayEquals(Files.readAllBytes(sent[i].toPath()), file);
        }
        // Red was 300 wide and blue 300 high, so each stored size comes from its own picture.
        assertEquals(300, photoes.getJSONObject(0).getIntValue("w"));
        assertEquals(300, photoes.getJSONObject(1).getIntValue("h"));

        // a group that is gone: the server's message is shown and the draft is kept for another try
        calls.clear();
        // This publish has no pictures, so it goes straight to the publish request.
        submit(presenter, 404, "还在吗");
        await(calls, "onPublishFinish");
        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showMessageDialog[该帖子已被删除")));
        assertEquals("还在吗", WriteCommentDraftController.getDraft(404).content);
        // The failed publish adds nothing to the presenter's list.
        assertEquals(shown, presenter.getComments().get(0));
    }

    @Test
    public void aPublishThatCannotReachTheServerIsReportedAsFailed() throws Exception {
        List<String> results = new ArrayList<>();
        // The task is pointed at a host that cannot be reached, with no images to send.
        new ImagePublishTask(RuntimeEnvironment.getApplication(), "https://offline.app-host.example/api2/share",
                new ArrayList<>(), 2, "photoes", new org.json.JSONObject(), new PublishTaskLauncher.EmptyProgressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(int result, String resultInfo) {
                        // Each result is logged as the code and the info joined by a space.
                        results.add(result + " " + resultInfo);
                    }
                }).execute();
        // execute() returns before the request ends, so the test waits for the callback.
        Waiting.until("the failure is reported", () -> !results.isEmpty());
        // A publish that cannot reach the server reports code 1 with null info.
        assertEquals("1 null", results.get(0));
    }
}
