package com.velderex.beauteous.controller;

import android.content.Context;

import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * The signed-in user as the older screens read and save it, kept in UserInfoStore.
 */
public class UserInfoLoader {

    final UserInfoStore store;

    public UserInfoLoader(Context context) {
        store = new UserInfoStore(context);
    }

    public boolean isLogin() {
        return store.hasUserInfo();
    }

    public UserInfoObject getUserInfo() {
        return store.getUserInfo();
    }

    public void saveUserInfo(UserInfoObject user) {
        store.saveUserInfo(user);
    }
}
