/*
 * Opens four account screens, each from an intent rather than by navigating. They are the
 * collections screen reached through MainForwardController.toMyCollect, the nickname editor and
 * its returned result, the platform-binding screen's unbound labels, and the register-details
 * screen sending a new nickname to the local backend. Tests that read user data sign in first with
 * SignedIn.as. Those that read server data go through the shared Store and lock it while writing.
 * Waiting.until runs the main looper while background loads finish.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.MainForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;
import backend.Store;

/**
 * Account screens from other versions, each opened from its intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startFresh();
    }

    @Test
    public void collectionsOpenFromTheMineTabAndShowTheCollectedPosts() throws Exception {
        // The stow added below belongs to user 1001, so the collections screen must load under
        // this same user.
        SignedIn.as(1001);
        Store store = BackendServer.start().store;
        // Locked on the store because the server's threads read it at the same time; adding to the
        // list unlocked could change it mid-read.
        synchronized (store) {
            // One collected post: user 1001 stows group 5004, so the screen is expected to list
            // that post and no other.
            JSONObject stow = new JSONObject();
            stow.put("userid", 1001);
            stow.put("gid", 5004);
            store.list("stows").add(stow);
        }
        // A plain Activity is the caller, so the intent toMyCollect starts can be taken from its
        // shadow and built as its own activity.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MainForwardController.toMyCollect(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // Built from the started intent, so whatever extras toMyCollect put in it reach the screen
        // as they would in the app.
        MyHabbitActivity screen = Robolectric.buildActivity(MyHabbitActivity.class, intent).setup().get();
        assertEquals(true, Texts.shows(screen.findViewById(R.id.title_bar_title), "我的收藏"));
        Waiting.until("the collected posts load", () -> Texts.shows(screen.liveFragment.getView(), "水光针第一次体验"));
        // A post the user did not collect must be absent, which shows the list is not simply every
        // post.
        assertEquals(false, Texts.shows(screen.liveFragment.getView(), "双眼皮恢复第30天"));
    }

    @Test
    public void nicknameEditorReturnsTheNewName() throws Exception {
        // Title, starting value and user id come in as extras; the first two are checked as shown
        // on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFillDetailsForInputNickNameActivity.class)
                .putExtra("KEY_TITLE_NAME", "昵称").putExtra("KEY_DEFAULT_VALUE", "小美").putExtra("KEY_USER_ID", 1001L);
        RegisterFillDetailsForInputNickNameActivity screen = Robolectric
                .buildActivity(RegisterFillDetailsForInputNickNameActivity.class, intent).setup().get();
        assertEquals("昵称", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        EditText input = screen.findViewById(R.id.nick_name);
        assertEquals("小美", input.getText().toString());

        // Replaces the starting value, so the returned result must be the typed text and not the
        // extra the screen received.
        input.setText("安安");
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        screen.findViewById(R.id.text_right_word).performClick();
        // The result is read from the shadow: RESULT_OK, with the typed name under
        // KEY_INPUT_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("安安", shadowOf(screen).getResultIntent().getStringExtra("KEY_INPUT_RESULT"));
    }

    @Test
    public void bindScreenShowsEachPlatformUnbound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPlatFormActivity.class)
                .putExtra("operation_label_title", "账号绑定");
        BindPlatFormActivity screen = Robolectric.buildActivity(BindPlatFormActivity.class, intent).setup().get();
        assertEquals("账号绑定", ((TextView) screen.findViewById(R.id.text_header_title)).getText().toString());
        // Both the Weibo and QQ rows must show this single unbound hint as their content text,
        // while each keeps its own platform label.
        String unbound = screen.getString(R.string.hint_tip_add_bind_platform);
        assertEquals(screen.getString(R.string.share_to_weibo), screen.weiboLabel.getLabelText());
        assertEquals(unbound, screen.weiboLabel.getContentText());
        assertEquals(screen.getString(R.string.login_platform_qq), screen.qqLabel.getLabelText());
        assertEquals(unbound, screen.qqLabel.getContentText());
    }

    @Test
    public void registerDetailsSendTheNewNickname() throws Exception {
        // The returned user goes into the intent, and the nickname field is expected to show that
        // user's current nickname.
        UserInfoObject user = SignedIn.as(1003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFillDetailsActivity.class)
                .putExtra("KEY_USER_OBJECT", user);
        RegisterFillDetailsActivity screen = Robolectric.buildActivity(RegisterFillDetailsActivity.class, intent).setup().get();
        assertEquals("微信用户", screen.nicknameText.getText().toString());

        screen.findViewById(R.id.linear_nickname).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterFillDetailsForInputNickNameActivity.class.getName(), editor.getComponent().getClassName());
        // Feeds the editor's result straight back without running the editor, as if it had
        // returned the new nickname.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("KEY_INPUT_RESULT", "小鹿"));
        screen.findViewById(R.id.text_finish).performClick();
        Store store = BackendServer.start().store;
        // The users list is written out as JSON text and searched for the new nickname; Waiting
        // treats a read that throws while the server changes the list as not yet.
        Waiting.until("the nickname stored", () -> store.list("users").toString().contains("\"nickname\":\"小鹿\""));
        Waiting.until("the screen closes", screen::isFinishing);
        // The new name must also be in UserInfoStore, so the locally stored profile matches the
        // server once the screen closes.
        assertEquals("小鹿", new UserInfoStore(screen).getUserInfo().getNickname());
    }
}
