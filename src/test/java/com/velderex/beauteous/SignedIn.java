package com.velderex.beauteous;

import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Test helper: the app as a seeded user left it after signing in: the backend's session cookie in
 * the app's CookieStore and the user in its UserInfoStore.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserInfoObject as(long userid) throws Exception {
        BackendServer server = BackendServer.start();
        UserInfoObject user = null;
        for (Object seeded : server.store.list("users")) {
            if (((com.alibaba.fastjson.JSONObject) seeded).getLongValue("userid") == userid) {
                user = AppUtils.fromJson(seeded.toString(), UserInfoObject.class);
            }
        }
        new CookieStore(RuntimeEnvironment.getApplication())
                .saveCookies("sid=" + server.store.signIn(userid) + "; Path=/");
        new UserInfoStore(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        return user;
    }
}
