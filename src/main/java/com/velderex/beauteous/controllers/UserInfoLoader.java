package com.velderex.beauteous.controllers;

import android.content.Context;

import com.velderex.beauteous.datamodels.UserInfoObject;

/**
 * The signed-in user kept on the device (UserInfoStore), or null.
 */
public class UserInfoLoader {

    final Context context;

    public UserInfoLoader(Context context) {
        this.context = context;
    }

    public UserInfoObject load() {
        return new UserInfoStore(context).getUserInfo();
    }
}
