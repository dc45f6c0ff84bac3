// Stand-in for the QQ open SDK extension (com.tencent.connect.auth.QQAuthoEx) that TencentEx drives:
// QQ sign-in and the session token. No QQ client answers here, so every sign-in ends as cancelled.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuthoEx {

    private final QQToken token;

    private QQAuthoEx(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuthoEx createInstance(String appId, Context context) {
        return new QQAuthoEx(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(Context context, String openId) {
        token.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return 0;
    }

    public int login(Fragment fragment, String scope, IUiListener listener, String qrcode) {
        listener.onCancel();
        return 0;
    }

    public int loginWithOEM(Activity activity, String scope, IUiListener listener, String serviceId, String oemToken,
            String driverType) {
        return login(activity, scope, listener);
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener);
    }

    /**
     * There is no QQ server to confirm the token with, so the check fails.
     */
    public void checkLogin(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ open API unavailable", null));
    }

    /**
     * Daily-active report to QQ: nothing to report to.
     */
    public void reportDAU() {
    }
}
