/*
 * Tests comment writing on diary comment lists. commentList() opens
 * ArticleDetailCommentListActivity through SNSForwardController; the list starts
 * CommentInputActivityNew for result, input() builds it from that intent, and the test types,
 * sends, and feeds the input's result back to the list with receiveResult. Pictures are JPEGs
 * written to app files and handed over through LocalImageStore.setSelectedImages before the result
 * that makes the input screen take them. The server from startFresh is kept in a static field so
 * each test can check its "comments" store for what was sent. tap() waits over half a second
 * before each click.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailCommentListActivity;
import com.velderex.beauteous.article.list.CellTag;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.views.FaceEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

/** Comment input: a comment with a picture on a diary, then a reply to it, each written in the input screen and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommentInputActivityNewTest {

    /**
     * Set once in startBackend and read by every test.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is kept so the tests can read its store.
        server = BackendServer.startFresh();
    }

    /**
     * Sleeps 600 ms of real time before the click, so the click does not fall within half a second
     * of the previous tap, then idles the main looper so work posted by the click runs.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A diary's comment list, as its page opens it. */
    static ArticleDetailCommentListActivity commentList(long gid) throws InterruptedException {
        // A bare Activity acts as the diary page that starts the list; the list activity it
        // started is obtained through Shown.startedActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleGroupCommentList(caller, gid);
        return Shown.startedActivity(caller, ArticleDetailCommentListActivity.class);
    }

    /** The input screen the list opened, created and come to rest. */
    static CommentInputActivityNew input(ShadowActivity.IntentForResult opened) {
        // After setup, one second of looper time runs work the screen posted with delays of up to
        // that long.
        CommentInputActivityNew input = Robolectric.buildActivity(CommentInputActivityNew.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return input;
    }

    /** The input screen the comment list opened (request 300), written in and sent back to the list. */
    static CommentInputActivityNew write(ArticleDetailCommentListActivity list, String text, ImageBean picture) throws Exception {
        // The list must have opened the input screen with request code 300.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(300, opened.requestCode);
        CommentInputActivityNew input = input(opened);
        // The selected images are set first, and then onActivityResult is called directly with
        // request 101, RESULT_OK and no data, as if the picker had returned.
        if (picture != null) {
            LocalImageStore.setSelectedImages(new ArrayList<>(Collections.singletonList(picture)));
            input.onActivityResult(101, Activity.RESULT_OK, null);
        }
        // The blank-text check runs only when a picture is attached: a picture with "  " as text
        // must not send, and the screen stays open.
        if (picture != null) {
            // blank text is not sent: the screen stays open
            ((FaceEditText) input.findViewById(R.id.edit_text)).setText("  ");
            tap(input.findViewById(R.id.button_close_input));
            assertFalse(input.isFinishing());
        }
        ((FaceEditText) input.findViewById(R.id.edit_text)).setText(text);
        tap(input.findViewById(R.id.button_close_input));
        assertTrue(input.isFinishing());
        // Hands the input's result code and intent to the list as if the input screen had
        // returned; from there the comment is expected to reach the server.
        shadowOf(list).receiveResult(opened.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        return input;
    }

    /** The control that answers the first listed comment (its cell tag's type 5, group 0). */
    static View replyControl(View view) {
        // Depth-first search that checks a view before its children, and the children in index
        // order. It returns the first shown view whose tag is a CellTag of type 5 and group 0, or
        // null. isShown requires the view and all its ancestors to be visible.
        if (view.getTag() instanceof CellTag && ((CellTag) view.getTag()).type == 5
                && ((CellTag) view.getTag()).group == 0 && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = replyControl(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture in the app's files, as the picker hands it on. */
    static ImageBean picture(Activity activity, String name, int height) throws Exception {
        // Width is fixed at 120; the height passed in is what the stored comment's "h" is checked
        // against later (160 and 200).
        Bitmap bitmap = Bitmap.createBitmap(120, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageBean picture = new ImageBean();
        // Only the image path is set on the bean.
        picture.setImagePath(file.getAbsolutePath());
        return picture;
    }

    @Test
    public void fromTheCommentBarACommentTakesAnEmojiAndTwoPicturesThroughTheShownButtons() throws Exception {
        // User 1002 writes on group 5002.
        SignedIn.as(1002);
        ArticleDetailCommentListActivity list = commentList(5002);
        Waiting.until("the input bar, once the comments are in",
                () -> list.findViewById(R.id.layout_bottom_container).getVisibility() == View.VISIBLE);
        // Tapping the hint opens the input screen for result.
        tap(list.findViewById(R.id.tv_hint));
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        CommentInputActivityNew input = input(opened);

        // the emoji button opens the emoji panel, whose first face goes into the text
        Taps.tap(Taps.seen(input.findViewById(R.id.emoji)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The emoji pager's first child is taken as the grid of faces, and position 0 is the first
        // face.
        GridView faces = (GridView) ((android.view.ViewGroup) Taps.seen(input.findViewById(R.id.viewpage_emoji))).getChildAt(0);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        FaceEditText box = input.findViewById(R.id.edit_text);
        // a backspace after the face takes its ']' and nothing more; the face is chosen again
        String face = box.getText().toString();
        // Deleting the last character must remove only that character, so the face shortens by one
        // instead of vanishing whole.
        box.getText().delete(face.length() - 1, face.length());
        assertEquals(face.substring(0, face.length() - 1), box.getText().toString());
        // Clearing and choosing the face again leaves the text starting with one whole face.
        box.setText("");
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        // the picture button offers the album, which hands back two pictures
        Taps.tap(Taps.seen(input.findViewById(R.id.photo)));
        // The album option is found by its string resource in the window's views.
        Taps.tap(Taps.seen(Taps.shown(input.getWindow().getDecorView(), input.getString(R.string.choose_picture_album))));
        ShadowActivity.IntentForResult picker = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(LocalImageChooseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The two pictures are 160 and 200 pixels high; their order is checked later through the
        // 200 at index 1.
        LocalImageStore.setSelectedImages(new ArrayList<>(Arrays.asList(picture(input, "one.jpg", 160), picture(input, "two.jpg", 200))));
        // The data intent is null, so the pictures reach the screen through LocalImageStore, not
        // through the result.
        shadowOf(input).receiveResult(picker.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.seen(input.findViewById(R.id.input_picker_pics));

        box.append("效果不错");
        // The text is taken after the words are appended, so it includes the face in front of
        // them.
        String text = box.getText().toString();
        Taps.tap(Taps.seen(input.findViewById(R.id.button_close_input)));
        shadowOf(list).receiveResult(opened.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Waiting.until("the comment stored", () -> server.store.list("comments").toString().contains("效果不错"));
        JSONObject comment = (JSONObject) server.store.list("comments").stream()
                .filter(c -> ((JSONObject) c).getString("content").contains("效果不错")).findFirst().get();
        // The stored content must equal the whole text, face included, and the next line checks
        // that it is longer than the appended words alone.
        assertEquals(text, comment.getString("content"));
        assertTrue(text.length() > "效果不错".length());
        assertEquals(2, comment.getJSONArray("photoes").size());
        // Index 1 is two.jpg, 200 high, so the pictures keep the order in which they were
        // selected.
        assertEquals(200, comment.getJSONArray("photoes").getJSONObject(1).getIntValue("h"));
    }

    @Test
    public void commentWithAPictureThenAReplyAreSent() throws Exception {
        // User 1001 writes on group 5001, and the reply below must carry this userid.
        SignedIn.as(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picture is written through a separate caller because the list is not built yet.
        ImageBean picture = picture(caller, "comment.jpg", 160);

        ArticleDetailCommentListActivity list = commentList(5001);
        Waiting.until("the input bar, once the comments are in",
                () -> list.findViewById(R.id.layout_bottom_container).getVisibility() == View.VISIBLE);

        // the comment: from the input bar's hint
        tap(list.findViewById(R.id.tv_hint));
        write(list, "看起来很自然", picture);
        // The wait takes the first stored comment as the new one and compares its content.
        Waiting.until("comment sent", () -> !server.store.list("comments").isEmpty()
                && "看起来很自然".equals(((JSONObject) server.store.list("comments").get(0)).getString("content")));
        JSONObject comment = (JSONObject) server.store.list("comments").get(0);
        // The comment must belong to the group the list was opened on.
        assertEquals(5001, comment.getJSONObject("articleGroup").getLongValue("gid"));
        assertEquals(160, comment.getJSONArray("photoes").getJSONObject(0).getIntValue("h"));
        // below its text and picture, newest first
        int[] row = {0};
        // Each poll selects the next row, so the list moves down one row at a time until the reply
        // control of group 0 is shown.
        Waiting.until("comment listed", () -> {
            ((ListView) list.findViewById(R.id.list_content)).setSelection(row[0]++);
            return replyControl(list.getWindow().getDecorView()) != null;
        });

        // the reply: from the listed comment's reply control
        tap(replyControl(list.getWindow().getDecorView()));
        // A null picture skips both the picture handover and the blank-text check.
        write(list, "谢谢", null);
        // The wait rereads the comment object taken from the store earlier, so it ends only once
        // that object's subComments gains an entry.
        Waiting.until("reply sent", () -> !comment.getJSONArray("subComments").isEmpty());
        JSONObject reply = comment.getJSONArray("subComments").getJSONObject(0);
        assertEquals("谢谢", reply.getString("content"));
        assertEquals(1001, reply.getJSONObject("user").getLongValue("userid"));
    }

    @Test
    public void aReplyIsTypedInTheShownBoxAndSentWithTheShownButton() throws Exception {
        // User 1002 replies on group 5004.
        SignedIn.as(1002);
        ArticleDetailCommentListActivity list = commentList(5004);
        // Waits until some listed comment's reply control is shown.
        Waiting.until("a comment's reply control", () -> replyControl(list.getWindow().getDecorView()) != null);
        tap(replyControl(list.getWindow().getDecorView()));
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        CommentInputActivityNew input = input(opened);
        FaceEditText box = input.findViewById(R.id.edit_text);
        // The box must actually be visible on screen, not just present in the layout.
        assertTrue(box.isShown());
        box.setText("在北京做的");
        // The send button is found by its shown reply label instead of by id.
        Taps.tap(Taps.shown(input.getWindow().getDecorView(), input.getString(R.string.common_reply_btn)));
        shadowOf(list).receiveResult(opened.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // Any stored comment whose replies contain the text ends the wait.
        Waiting.until("the reply on the server", () -> server.store.list("comments").stream().anyMatch(comment ->
                ((JSONObject) comment).getJSONArray("subComments").toJSONString().contains("在北京做的")));
    }
}
