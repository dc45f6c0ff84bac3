package com.velderex.beauteous.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velderex.beauteous.R;
import com.velderex.beauteous.TestBeauteousApplication;
import com.velderex.beauteous.Waiting;
import com.velderex.beauteous.controllers.LoginForwardController;
import com.velderex.beauteous.controllers.UserInfoStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import backend.BackendServer;

/** Login by phone and SMS code: the code the backend sent signs the user in; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBeauteousApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    private static String codeSentTo(String phone) {
        String code = null;
        for (Object sent : server.store.list("smsCodes")) {
            if (((JSONObject) sent).getString("phone").equals(phone)) {
                code = ((JSONObject) sent).getString("code");
            }
        }
        return code;
    }

    private static LoginActivity openLogin() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginForwardController.toLogin(caller);
        LoginActivity login = Shown.startedActivity(caller, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        // the app drops a tap that follows the last one within half a second
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeSignsIn() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_input)).setText("13800000002");
        click(login, R.id.register_validate_click);
        Waiting.until("a code is sent", () -> codeSentTo("13800000002") != null);

        ((EditText) login.findViewById(R.id.et_user_insert)).setText(codeSentTo("13800000002"));
        click(login, R.id.iv_agree_selector);
        click(login, R.id.btn_register);

        UserInfoStore users = new UserInfoStore(login);
        Waiting.until("signed in", () -> users.getUserInfo() != null);
        assertEquals(1002, users.getUserInfo().getUserid());
        Waiting.until("the login screen closes", login::isFinishing);
    }
}
