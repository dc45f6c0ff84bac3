/*
 * Exercises the hospital private chats end to end against a backend whose chat websocket relays
 * messages and keeps them in its store. A static backend field ties the helpers together.
 * startChat opens the app's ChatManager socket and waits for a server-issued token. hospital()
 * registers a token and opens the hospital's own socket to send answers. stored() reads back what
 * the server kept. openHospitalChat walks from the message centre to the chat screen. The tests
 * rely on the Choreographer being paused before each one and on until() advancing the main looper
 * clock while it polls.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Taps;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.chat.ChatManager;
import com.velderex.beauteous.controllers.ContactActionHelper;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.ecommerce.CommodityObject;
import com.velderex.beauteous.datamodels.ecommerce.ContactObject;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.fragments.BigPictureFragment;
import com.velderex.beauteous.views.XListView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The hospital chats over the chat websocket: the dialog list from the message centre, the chat's
 * history, a text and a picture sent, the hospital's answer relayed by the server, and the card of
 * the commodity a chat starts from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class, qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HospitalPMListActivityNewTest {

    /**
     * Set once per class and read by every helper. stored() and hospital() lock on its store
     * before reading or adding to the lists.
     */
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.startFresh();
    }

    /**
     * Frames come as the clock moves, as on a device: the chat's smooth scroll to a row past the
     * list's end asks for a frame after each frame, which an unpaused Choreographer runs at once.
     */
    @Before
    public void framesFollowTheClock() {
        // With frames paused, they only run as the looper clock moves, which until() does in 100
        // ms steps between checks.
        ShadowChoreographer.setPaused(true);
    }

    /** Waits with the main looper's clock running, for what the screens post for later. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        Waiting.until(what, () -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed posts and paused
            // frames run between checks instead of never.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The chat message the server holds from 1001 to the hospital of that body type and text. */
    static JSONObject stored(int type, String text) {
        // Returns the first stored message sent by 1001 to 2001 with the given content type. A
        // null text matches any body of that type, which is how the picture (type 2), whose body
        // is not known in advance, is found. It returns null when nothing matches, so until() can
        // keep polling it.
        synchronized (backend.store) {
            for (Object item : backend.store.list("chatMsgs")) {
                JSONObject msg = (JSONObject) item;
                JSONObject content = msg.getJSONObject("content");
                if (msg.getLongValue("userid") == 1001 && msg.getLongValue("toUserid") == 2001
                        && content.getIntValue("type") == type && (text == null || text.equals(content.getString("bodyContent")))) {
                    return msg;
                }
            }
            return null;
        }
    }

    /** The hospital's side of the chat: its own socket, with a token the server gave it. */
    static WebSocketClient hospital() throws Exception {
        JSONObject token = new JSONObject();
        token.put("token", "hospital2001");
        token.put("userid", 2001);
        synchronized (backend.store) {
            // Putting the token in chatTokens is what lets the server accept the socket's query
            // token. It is the same list startChat searches for the app's token.
            backend.store.list("chatTokens").add(token);
        }
        WebSocketClient socket = new WebSocketClient(new URI(
                "ws://prvmsg.app-host.example/msg/chat/one2one/websocket?&appid=1&userid=2001&token=hospital2001")) {
            // The hospital side only sends, so every callback is left empty and incoming frames
            // are ignored.
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the handshake; a false result fails the test here rather than
        // later at send.
        assertTrue(socket.connectBlocking());
        return socket;
    }

    /** The chat socket, as the main screen starts it, open with a token this server gave. */
    static void startChat() throws InterruptedException {
        ChatManager.getInstance().start(RuntimeEnvironment.getApplication());
        // Being connected is not enough. The token must also appear in the server's chatTokens
        // list, and wrapping it in quotes keeps a token that is only a substring of another from
        // matching.
        until("the chat socket open", () -> ChatManager.getInstance().isConnected()
                && backend.store.list("chatTokens").toString().contains("\"" + ChatManager.getInstance().getToken() + "\""));
    }

    /**
     * Goes through the message centre's private-message entry, then the hospital list's 和美医院 row.
     * It uses peekNextStartedActivity so the intent stays queued for Shown.startedActivity after
     * its user id, 2001, has been checked.
     */
    static HospitalPMDetailActivityNew openHospitalChat() throws Exception {
        MyMsgActivity centre = MyMsgActivityTest.openMessageCentre();
        ListView dialogs = centre.findViewById(R.id.list);
        String title = centre.getString(R.string.private_msg_title);
        until("the hospital messages entry", () -> MyMsgActivityTest.row(dialogs, title) != null);
        MyMsgActivityTest.click(dialogs, MyMsgActivityTest.row(dialogs, title));
        HospitalPMListActivityNew list = Shown.startedActivity(centre, HospitalPMListActivityNew.class);
        ListView hospitals = list.findViewById(R.id.hospital_list);
        until("the hospital listed", () -> MyMsgActivityTest.row(hospitals, "和美医院") != null);

        MyMsgActivityTest.click(hospitals, MyMsgActivityTest.row(hospitals, "和美医院"));
        Intent intent = shadowOf(list).peekNextStartedActivity();
        assertEquals(2001, ((UserInfoObject) intent.getSerializableExtra("KEY_USER_INFO")).getUserid());
        return Shown.startedActivity(list, HospitalPMDetailActivityNew.class);
    }

    @Test
    public void chatsWithTheHospitalOverTheSocket() throws Exception {
        // Signing in as 1001 matches the sender that stored() filters on.
        SignedIn.as(1001);
        startChat();

        HospitalPMDetailActivityNew chat = openHospitalChat();
        ListView messages = chat.findViewById(R.id.hospital_list);
        until("the history", () -> MyMsgActivityTest.row(messages, "您好，欢迎咨询和美医院") != null);

        // a text typed and sent
        ((EditText) chat.findViewById(R.id.edit_text)).setText("请问双眼皮多少钱");
        Thread.sleep(600);
        chat.findViewById(R.id.button_close).performClick();
        // The server must hold the type-1 message before the row is looked for, so both the send
        // and its display are checked.
        until("the text stored", () -> stored(1, "请问双眼皮多少钱") != null);
        until("the text shown", () -> MyMsgActivityTest.row(messages, "请问双眼皮多少钱") != null);

        // the hospital's answer comes over the socket
        WebSocketClient hospital = hospital();
        // The outer frame carries commandContent as an escaped JSON string. Its message is
        // addressed to 1001 with a type-1 body, which the server relays to the app's socket.
        hospital.send("{\"type\":\"message\",\"cmId\":1,\"commandContent\":"
                + "\"{\\\"message\\\":{\\\"toUserid\\\":1001,\\\"content\\\":{\\\"type\\\":1,\\\"bodyContent\\\":\\\"双眼皮3800元\\\"}}}\"}");
        until("the answer shown", () -> MyMsgActivityTest.row(messages, "双眼皮3800元") != null);
        // The hospital socket is closed once its answer is shown; the token it used stays in the
        // store.
        hospital.closeBlocking();

        // a picture picked goes up to the image host, then out; a tap shows it full screen
        assertNotNull(((ImageView) chat.findViewById(R.id.button_send_pic)).getDrawable());
        Taps.tap(chat.findViewById(R.id.button_send_pic));
        until("the picture options", () -> Taps.shown(chat.getWindow().getDecorView(), "从相册选择") != null);
        Taps.tap(Taps.shown(chat.getWindow().getDecorView(), "从相册选择"));
        // The gallery picker is started for result. The test then puts the chosen file in
        // LocalImageStore and returns RESULT_OK with an empty intent, so the screen must read the
        // selection from that store.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<ImageBean> picked = new ArrayList<>();
        ImageBean photo = new ImageBean();
        photo.setImagePath(PrivicyDetailActivityTest.photo(chat, "hospital.jpg").getAbsolutePath());
        picked.add(photo);
        LocalImageStore.setSelectedImages(picked);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The picture's body is not known ahead of time, so any type-2 message from 1001 to 2001
        // counts.
        until("the picture stored", () -> stored(2, null) != null);
        until("the picture shown", () -> shownPicture(messages) != null);
        Thread.sleep(600);
        shownPicture(messages).performClick();
        // Full screen means a BigPictureFragment now sits in the chat's container.
        until("the picture full screen", () -> chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BigPictureFragment);

        // the next history read holds the text sent
        chat.finish();
        // Reopening goes through the whole path again, so the history the server now returns must
        // include the text sent above.
        HospitalPMDetailActivityNew again = openHospitalChat();
        ListView reloaded = again.findViewById(R.id.hospital_list);
        until("the sent text in the history", () -> MyMsgActivityTest.row(reloaded, "请问双眼皮多少钱") != null);
    }

    @Test
    public void aChatFromACommoditySendsItsCardOnceInFiveMinutes() throws Exception {
        SignedIn.as(1001);
        startChat();
        Activity commodityScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CommodityObject commodity = new CommodityObject();
        commodity.setStockId(302);
        commodity.setTitle("热玛吉体验");
        ContactObject hospital = new ContactObject();
        // A type-4 contact whose service user is 2001 is what makes the helper open
        // HospitalPMDetailActivityNew, as Shown.startedActivity asserts.
        hospital.setType(4);
        UserInfoObject hospitalUser = new UserInfoObject();
        hospitalUser.setUserid(2001);
        hospitalUser.setNickname("和美医院");
        hospital.setService(hospitalUser);

        // On the second visit the "card stored" wait passes at once on the first card. The count
        // after the loop is what catches a second card.
        for (int visit = 0; visit < 2; visit++) {
            new ContactActionHelper(commodityScreen).forwardCommodityContact(hospital, commodity, false);
            HospitalPMDetailActivityNew chat = Shown.startedActivity(commodityScreen, HospitalPMDetailActivityNew.class);
            ListView messages = chat.findViewById(R.id.hospital_list);
            until("the history", () -> MyMsgActivityTest.row(messages, "您好，欢迎咨询和美医院") != null);
            until("the card stored", () -> stored(3, "热玛吉体验") != null);
            chat.finish();
        }
        // a second card would go out with the history just shown
        Thread.sleep(1000);
        int cards = 0;
        synchronized (backend.store) {
            for (Object item : backend.store.list("chatMsgs")) {
                JSONObject content = ((JSONObject) item).getJSONObject("content");
                // Counts type-3 cards titled 热玛吉体验 from any sender, so a duplicate sent any way
                // would be caught.
                cards += content.getIntValue("type") == 3 && "热玛吉体验".equals(content.getString("bodyContent")) ? 1 : 0;
            }
        }
        assertEquals(1, cards);
        // The card's url carries the commodity's stock id, 302.
        assertEquals("https://m.app-host.example/stock/detail/302", stored(3, "热玛吉体验").getJSONObject("content").getString("url"));
    }

    @Test
    public void theCommodityCardStaysListedWhenEarlierMessagesLoad() throws Exception {
        // the hospital has written 安安 more messages than one page of history holds
        WebSocketClient hospitalSide = hospital();
        // Eleven messages to 1002 with cmId 1 to 11; the last one stored means all of them were
        // sent through.
        for (int i = 1; i <= 11; i++) {
            hospitalSide.send("{\"type\":\"message\",\"cmId\":" + i + ",\"commandContent\":"
                    + "\"{\\\"message\\\":{\\\"toUserid\\\":1002,\\\"content\\\":{\\\"type\\\":1,\\\"bodyContent\\\":\\\"和美医院第" + i + "条消息\\\"}}}\"}");
        }
        until("the hospital's messages stored", () -> backend.store.list("chatMsgs").toString().contains("和美医院第11条消息"));
        hospitalSide.closeBlocking();

        // 1002 is the recipient of those messages, so its history with 2001 starts with more rows
        // than one page.
        SignedIn.as(1002);
        startChat();
        Activity commodityScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CommodityObject commodity = new CommodityObject();
        commodity.setStockId(3002);
        commodity.setTitle("玻尿酸隆鼻");
        ContactObject hospital = new ContactObject();
        hospital.setType(4);
        UserInfoObject hospitalUser = new UserInfoObject();
        hospitalUser.setUserid(2001);
        hospitalUser.setNickname("和美医院");
        hospital.setService(hospitalUser);
        new ContactActionHelper(commodityScreen).forwardCommodityContact(hospital, commodity, false);
        HospitalPMDetailActivityNew chat = Shown.startedActivity(commodityScreen, HospitalPMDetailActivityNew.class);
        XListView messages = chat.findViewById(R.id.hospital_list);
        until("the card shown", () -> MyMsgActivityTest.row(messages, "玻尿酸隆鼻") != null);
        until("the card stored", () -> backend.store.list("chatMsgs").toString().contains("玻尿酸隆鼻"));

        // a pull down loads the earlier message; the card is still at the end of the chat
        messages.refreshNow();
        until("the earlier message shown", () -> {
            messages.setSelection(0);
            return MyMsgActivityTest.row(messages, "和美医院第1条消息") != null;
        });
        // Scrolling to the last row checks that the card was not dropped when the earlier page was
        // inserted above it.
        messages.setSelection(messages.getCount() - 1);
        until("the card still listed", () -> MyMsgActivityTest.row(messages, "玻尿酸隆鼻") != null);
    }

    /**
     * Looks only at laid-out children and returns the first whose layout_pic view carries a tag,
     * which the test takes as a shown picture. It returns null when no visible row has one, so
     * until() keeps polling.
     */
    private static View shownPicture(ListView messages) {
        for (int i = 0; i < messages.getChildCount(); i++) {
            View picture = messages.getChildAt(i).findViewById(R.id.layout_pic);
            if (picture != null && picture.getTag() != null) {
                return picture;
            }
        }
        return null;
    }
}
