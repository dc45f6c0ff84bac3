// Stand-in for the QQ open SDK extension (com.tencent.connect.auth.QQShareEx): share to a QQ chat.
// No QQ client takes the share, so it ends as cancelled.
package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public class QQShareEx {

    public QQShareEx(Activity activity, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
