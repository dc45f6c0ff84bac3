// Stand-in for the QQ open SDK extension (com.tencent.connect.auth.QzoneShareEx): share to Qzone.
// No QQ client takes the share, so it ends as cancelled.
package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public class QzoneShareEx {

    public QzoneShareEx(Activity activity, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
