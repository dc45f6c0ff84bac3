// Stand-in for the old Weibo SDK (com.sina.weibo.sdk.auth.sso.SsoHandler): sign-in through the Weibo
// client. No Weibo client answers here, so the sign-in ends as cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        listener.onCancel();
    }

    /**
     * No sign-in screen was started, so there is no result to read.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
