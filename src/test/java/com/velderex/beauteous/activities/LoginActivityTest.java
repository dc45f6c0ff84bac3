/*
 * Drives LoginActivity in its modes: phone and SMS code, password, forgotten password, phone
 * binding, setting a password, and third-party login through MDLShareActivity. One backend serves
 * the whole class and is kept in server, so tests read what it recorded: codes sent under
 * "smsCodes", collected diaries under "stows" and passwords under "passwords". Each screen is
 * started through a forward controller from a bare caller activity. Taps go through click, which
 * waits out the app's half-second tap filter and idles the main looper. A sign-in is judged by
 * UserInfoStore holding a user afterwards.
 */
package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.SignedIn;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Texts;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.activities.articledetail.ArticleDetailActivity;
import com.velderex.beauteous.controllers.LikesCache;
import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.controllers.SNSForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.utils.DeviceInfoUtils;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Login by phone and SMS code: the code the backend sent signs the user in; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginActivityTest {

    /**
     * Shared by every test, so state written by one, such as codes sent or passwords set, stays
     * for the next.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.startFresh();
    }

    /** Taps the send-code button and returns the code the backend then sent to the phone. */
    private static String sendCode(LoginActivity login, int button, String phone) throws InterruptedException {
        // The count is taken before the tap, so a code sent in an earlier test is not mistaken for
        // this one; the newest entry is the last in the list.
        int before = server.store.list("smsCodes").size();
        click(login, button);
        Waiting.until("a code is sent", () -> server.store.list("smsCodes").size() > before);
        JSONObject sent = (JSONObject) server.store.list("smsCodes").get(server.store.list("smsCodes").size() - 1);
        assertEquals(phone, sent.getString("phone"));
        return sent.getString("code");
    }

    /** The text of the app's last toast (a view of its own). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null before any toast, which lets Waiting.until keep polling until one appears.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.content)).getText().toString();
    }

    private static LoginActivity openLogin() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginForwardController.toLogin(caller);
        LoginActivity login = Shown.startedActivity(caller, LoginActivity.class);
        // Idling runs the work the new screen posted while starting, so its views are ready for
        // input.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void showPasswordPage(LoginActivity login) throws InterruptedException {
        // The tab is found through its title text and taken as that text's parent; once selected
        // it is disabled, which the assertion uses as the sign that the page switched.
        View tab = (View) SystemSettingActivityTest.find(login.getWindow().getDecorView(),
                login.getString(R.string.login_password_title)).getParent();
        Thread.sleep(600);
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!tab.isEnabled());
    }

    @Test
    public void smsCodeSignsIn() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_input)).setText("13800000002");
        String code = sendCode(login, R.id.register_validate_click, "13800000002");

        ((EditText) login.findViewById(R.id.et_user_insert)).setText(code);
        // The agreement box is ticked before the submit tap.
        click(login, R.id.iv_agree_selector);
        click(login, R.id.btn_register);

        UserInfoStore users = new UserInfoStore(login);
        Waiting.until("signed in", () -> users.getUserInfo() != null);
        // In the backend's data, 13800000002 signs in as user 1002.
        assertEquals(1002, users.getUserInfo().getUserid());
        Waiting.until("the login screen closes", login::isFinishing);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_input)).setText("13800000003");
        String code = sendCode(login, R.id.register_validate_click, "13800000003");

        // This code is certain to differ from the real one: 000000, unless that is the real code,
        // and then 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_user_insert)).setText(wrong);
        click(login, R.id.iv_agree_selector);
        click(login, R.id.btn_register);

        Waiting.until("the refusal is shown", () -> "验证码错误".equals(toastText()));
        // The refusal leaves no stored user and keeps the screen open.
        assertNull(new UserInfoStore(login).getUserInfo());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void passwordSignsInAsMd5Hex() throws Exception {
        LoginActivity login = openLogin();
        showPasswordPage(login);
        ((EditText) login.findViewById(R.id.login_phone_item_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("abc123");
        click(login, R.id.login_button);

        UserInfoStore users = new UserInfoStore(login);
        Waiting.until("signed in", () -> users.getUserInfo() != null);
        assertEquals(1001, users.getUserInfo().getUserid());
    }

    @Test
    public void signInShowsTheDiariesCollectedBefore() throws Exception {
        // Clearing the cache first means the collected state below can only come from what the
        // sign-in fetched.
        LikesCache.clearAll(RuntimeEnvironment.getApplication());
        JSONObject stow = new JSONObject();
        stow.put("userid", 1001);
        stow.put("gid", 5001);
        // The backend records user 1001 as having collected diary 5001 before they sign in.
        server.store.list("stows").add(stow);
        LoginActivity login = openLogin();
        showPasswordPage(login);
        ((EditText) login.findViewById(R.id.login_phone_item_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("abc123");
        click(login, R.id.login_button);
        Waiting.until("the collected ids", () -> LikesCache.isArticleCollected(5001));

        // the diary's menu offers to uncollect it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SNSForwardController.toArticleGroupDetails(caller, 5001);
        ArticleDetailActivity detail = Shown.startedActivity(caller, ArticleDetailActivity.class);
        Waiting.until("the diary", () -> Texts.shows(detail.getWindow().getDecorView(), "术后第一天"));
        // The right icon in the diary's title bar opens a popup menu, which offers uncollect
        // because the diary counts as collected.
        click(detail, R.id.image_right_icon);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Texts.shows(menu, detail.getString(R.string.menu_cancel_collect)));
    }

    @Test
    public void bindingAPhoneOffersTheCodeByAVoiceCall() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginForwardController.toBindPhone(caller);
        LoginActivity bind = Shown.startedActivity(caller, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) bind.findViewById(R.id.register_new_phone)).setText("13800000008");
        // In bind mode, the hint under the new phone field offers the code by voice call, and
        // tapping it still makes the backend send a code to that number.
        assertTrue(Texts.shows(bind.findViewById(R.id.register_submit_hint), bind.getString(R.string.login_send_code_voice)));
        sendCode(bind, R.id.register_submit_hint, "13800000008");
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = openLogin();
        showPasswordPage(login);
        ((EditText) login.findViewById(R.id.login_phone_item_edittext)).setText("13800000002");
        click(login, R.id.login_forget_password);

        // The number typed on the password page carries over to the reset page's phone field.
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.register_new_phone)).getText().toString());
        ((EditText) login.findViewById(R.id.register_new_code)).setText(sendCode(login, R.id.register_get_code, "13800000002"));
        click(login, R.id.register_submit_t);

        // The new-password field only exists once the code is accepted, so this polls for the
        // view.
        Waiting.until("the new password page", () -> login.findViewById(R.id.password) != null);
        ((EditText) login.findViewById(R.id.password)).setText("newpass1");
        click(login, R.id.reset);
        // The backend ends up holding the MD5 hex of the new password under the phone number.
        Waiting.until("the backend holds the new password", () -> DeviceInfoUtils.md5Hex("newpass1")
                .equals(server.store.object("passwords").getString("13800000002")));
    }

    @Test
    public void qqLoginRunsThroughTheShareBridge() throws Exception {
        // QQ is on the device; its sign-in stand-in reports the user cancelled
        PackageInfo qq = new PackageInfo();
        // A package with QQ's name makes the app see QQ as installed.
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = openLogin();
        click(login, R.id.tv_other_method);
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // Grid item 0 is QQ; the click starts MDLShareActivity with type 0, and that activity is
        // then built from the same intent.
        platforms.performItemClick(null, 0, 0);

        Intent bridge = shadowOf(login).getNextStartedActivity();
        assertEquals(0, bridge.getIntExtra("type", -1));
        MDLShareActivity share = Robolectric.buildActivity(MDLShareActivity.class, bridge).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.auth_cancelled), toastText());
        share.finish();
        assertNull(new UserInfoStore(login).getUserInfo());
    }

    @Test
    public void weChatLoginWithoutWeChatIsRefused() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_other_method);
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // Item 1, with no WeChat package installed, starts the bridge with type 2, which shows the
        // not-installed toast and finishes.
        platforms.performItemClick(null, 1, 1);

        Intent bridge = shadowOf(login).getNextStartedActivity();
        assertEquals(2, bridge.getIntExtra("type", -1));
        MDLShareActivity share = Robolectric.buildActivity(MDLShareActivity.class, bridge).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.txt_uninstall_wechat), toastText());
        assertTrue(share.isFinishing());
    }

    @Test
    public void signedInUserSetsAPassword() throws Exception {
        SignedIn.as(1002);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginForwardController.toSetPassword(caller, false);
        // The set-password screen is started for result, so its intent is taken from the caller's
        // started-for-result record and built directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) login.findViewById(R.id.password)).setText("mine456");
        click(login, R.id.reset);
        // 13800000002 is the phone that signs in as user 1002 in smsCodeSignsIn, so the password
        // is stored under that number.
        Waiting.until("the backend holds the password", () -> DeviceInfoUtils.md5Hex("mine456")
                .equals(server.store.object("passwords").getString("13800000002")));
    }
}
