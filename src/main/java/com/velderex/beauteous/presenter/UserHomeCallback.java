/*
 * Handles the user home page reply for MinePresenter. When the reply is ok and user info is still
 * stored, it saves the returned user info and rebuilds the menu items from it. Replies are ignored
 * while the owner has no listener.
 */
package com.velderex.beauteous.presenter;

import com.android.volley.Response;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.response.UserHomePageResponse;

class UserHomeCallback implements Response.Listener {

    final MinePresenter owner;

    UserHomeCallback(MinePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object o) {
        String response = (String) o;
        if (null == owner.listener) {
            return;
        }
        UserHomePageResponse homeResponse = AppUtils.fromJson(response
                , UserHomePageResponse.class);
        if (homeResponse.isOk()) {
            UserInfoObject userInfoObject = homeResponse.getObj();
            if (owner.userManager.hasUserInfo()) {
                owner.userManager.saveUserInfo(userInfoObject);
                owner.updateMenuItems(userInfoObject);
            }
        }
    }
}
