// Stand-in for the QQ open SDK (com.tencent.open.SocialApi): ask / gift / invite / story dialogs of
// the QQ client. No QQ client answers here, so each ends as cancelled.
package com.tencent.open;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class SocialApi {

    public SocialApi(QQToken token) {
    }

    public void ask(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void gift(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void invite(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void story(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
