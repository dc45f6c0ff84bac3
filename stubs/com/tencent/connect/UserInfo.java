// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo): fetches the signed-in user's profile.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * There is no QQ open-API server behind this stand-in, so the request fails.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ open API unavailable", token.getOpenId()));
    }
}
