package com.velderex.beauteous.controller;

import android.content.Context;

import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * The signed-in user, as the older screens ask for it (UserInfoStore).
 */
public class LoginManager {

    final UserInfoStore store;

    public LoginManager(Context context) {
        store = new UserInfoStore(context);
    }

    public boolean isLogin() {
        return store.hasUserInfo();
    }

    public UserInfoObject getUserInfo() {
        return store.getUserInfo();
    }
}
