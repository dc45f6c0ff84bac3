/*
 * Drives the private chat between users 1001 and 1002 against one in-process backend that is
 * started fresh for the class. The chat is opened through the message centre, and results are
 * checked both on screen and in the server's stored messages. Text is sent through the separate
 * input screen that the chat's input bar starts for a result, and that screen's button sends what
 * was typed. Both tests share the lookup and helper methods, and the backend's availability switch
 * lets the second test make one send fail before resending it.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.BackendServer;

/** Private messages with one user: the history, then text and a picture sent from the input screen, and a failed send resent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class, qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PrivicyDetailActivityTest {

    /**
     * Shared by both tests and by the sent lookup; because the server starts once per class,
     * messages stored by one test stay visible to the other.
     */
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.startFresh();
    }

    /** The private message the server holds from 1001 to 1002 of that type and, for text, content. */
    static JSONObject sent(int type, String content) {
        // Scans the stored messages in list order and returns the first match, so an earlier
        // message with the same type and text would be found instead of a newer one.
        for (Object item : backend.store.list("prvmsgs")) {
            JSONObject msg = (JSONObject) item;
            // A null content matches any content, which is how picture messages of type 2 are
            // looked up.
            if (msg.getLongValue("userid") == 1001 && msg.getLongValue("toUserid") == 1002
                    && msg.getIntValue("type") == type && (content == null || content.equals(msg.getString("content")))) {
                return msg;
            }
        }
        // Null means nothing matching has reached the server yet, which is the condition the waits
        // poll on.
        return null;
    }

    /** The chat with 安安, opened from the message centre. */
    static PrivicyDetailActivity openChat() throws Exception {
        MyMsgActivity centre = MyMsgActivityTest.openMessageCentre();
        ListView dialogs = centre.findViewById(R.id.list);
        // The dialog list fills in asynchronously, so the row must exist before it can be clicked.
        Waiting.until("the dialog", () -> MyMsgActivityTest.row(dialogs, "安安") != null);
        MyMsgActivityTest.click(dialogs, MyMsgActivityTest.row(dialogs, "安安"));
        // Returns the chat screen that the row click started from the message centre.
        return Shown.startedActivity(centre, PrivicyDetailActivity.class);
    }

    @Test
    public void showsTheHistoryAndSendsTextAndAPicture() throws Exception {
        SignedIn.as(1001);
        PrivicyDetailActivity chat = openChat();
        ListView list = chat.findViewById(R.id.listView);
        // Waiting for a known history line confirms the history has loaded before anything is
        // sent.
        Waiting.until("the history", () -> MyMsgActivityTest.row(list, "你好，请问双眼皮在哪里做的？") != null);
        assertEquals("安安", ((TextView) chat.findViewById(R.id.text_header_title)).getText().toString());

        // the input bar opens the input screen, whose send button sends the text
        PrivicyInptuActivity input = send(chat, "在和美医院做的");
        Waiting.until("the text stored", () -> sent(1, "在和美医院做的") != null);
        Waiting.until("the text shown", () -> MyMsgActivityTest.row(list, "在和美医院做的") != null);

        // what the other side sends meanwhile comes in with the next poll
        JSONObject reply = new JSONObject();
        // Gives the reply an id one above the id the server assigned to the text just sent.
        reply.put("prvmsgId", sent(1, "在和美医院做的").getLongValue("prvmsgId") + 1);
        reply.put("type", 1);
        reply.put("content", "谢谢推荐");
        reply.put("userid", 1002);
        reply.put("toUserid", 1001);
        reply.put("createTime", System.currentTimeMillis() / 1000);
        // Locks the store while adding, since the backend works on the same list while serving the
        // chat's requests.
        synchronized (backend.store) {
            backend.store.list("prvmsgs").add(reply);
        }
        Waiting.until("the reply shown", () -> MyMsgActivityTest.row(list, "谢谢推荐") != null);

        // a picture picked there goes up to the image host, then out as a message
        Thread.sleep(600);
        input.findViewById(R.id.button_pick_images).performClick();
        // The picker is started for a result, and the test answers that request directly instead
        // of running the picker.
        Intent picker = shadowOf(input).getNextStartedActivityForResult().intent;
        ArrayList<ImageBean> picked = new ArrayList<>();
        ImageBean photo = new ImageBean();
        photo.setImagePath(photo(RuntimeEnvironment.getApplication(), "prvmsg.jpg").getAbsolutePath());
        picked.add(photo);
        // The picks are handed over through the shared image store, because the result intent
        // below carries nothing.
        LocalImageStore.setSelectedImages(picked);
        shadowOf(input).receiveResult(picker, Activity.RESULT_OK, new Intent());
        Waiting.until("the picture stored", () -> sent(2, null) != null);
        String url = sent(2, null).getJSONObject("photo").getString("url");
        // The last path segment of the stored photo URL names the file the image host kept, which
        // shows the upload happened before the message was sent.
        assertNotNull(backend.store.file(url.substring(url.lastIndexOf('/') + 1)));

        // the next history read holds what was sent
        PrivicyDetailActivity again = openChat();
        ListView reloaded = again.findViewById(R.id.listView);
        // A second chat opened while the first is still open reloads history from the server, so
        // the text shows only if it was stored.
        Waiting.until("the sent text in the history", () -> MyMsgActivityTest.row(reloaded, "在和美医院做的") != null);
        // closed chats stop polling
        chat.finish();
        again.finish();
    }

    /** Types the text on the input screen the chat's input bar opens, and sends it. */
    static PrivicyInptuActivity send(PrivicyDetailActivity chat, String text) throws Exception {
        Thread.sleep(600);
        chat.findViewById(R.id.comment_layout).performClick();
        // The input screen is not launched by the click itself; it is built here from the intent
        // the input bar started.
        Intent inputIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        PrivicyInptuActivity input = Robolectric.buildActivity(PrivicyInptuActivity.class, inputIntent).setup().get();
        ((EditText) input.findViewById(R.id.edit_text)).setText(text);
        Thread.sleep(600);
        // The close-input button is the one that sends the typed text.
        input.findViewById(R.id.button_close_input).performClick();
        return input;
    }

    /** The failed-send mark shown in the chat, or null. */
    static View failedMark(ListView list) {
        // Only rows currently laid out as children are checked, and the first visible status view
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View status = list.getChildAt(i).findViewById(R.id.status);
            if (status != null && status.getVisibility() == View.VISIBLE) {
                return status;
            }
        }
        return null;
    }

    @Test
    public void aMessageThatFailedToGoOutIsResentOnRequest() throws Exception {
        SignedIn.as(1001);
        PrivicyDetailActivity chat = openChat();
        ListView list = chat.findViewById(R.id.listView);
        Waiting.until("the history", () -> MyMsgActivityTest.row(list, "你好，请问双眼皮在哪里做的？") != null);
        // The finally block restores the backend even if the wait times out, since the other test
        // shares this server.
        backend.setUnavailable(true);
        try {
            send(chat, "还在吗");
            Waiting.until("the failed mark", () -> failedMark(list) != null);
        } finally {
            backend.setUnavailable(false);
        }
        // The failed text never reached the server.
        assertNull(sent(1, "还在吗"));

        // the mark offers to send it again
        assertNotNull(((ImageView) failedMark(list)).getDrawable());
        Thread.sleep(600);
        // Tapping the mark opens a confirmation dialog, and that dialog's right button resends the
        // text.
        failedMark(list).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Thread.sleep(600);
        confirm.findViewById(R.id.right_btn).performClick();
        Waiting.until("the text stored", () -> sent(1, "还在吗") != null);
        // A successful resend clears the mark from its row.
        Waiting.until("no failed mark", () -> failedMark(list) == null);
        chat.finish();
    }

    static File photo(Context context, String name) throws Exception {
        // Writes a solid-colour 120 by 90 JPEG into the app's files directory so the upload has a
        // real file to read.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
