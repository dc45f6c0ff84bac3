// Stand-in for the QQ open SDK (com.tencent.connect.common.UIListenerManager): passes a result
// that came back to an activity on to the listener.
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.auth.TencentEx;
import com.tencent.tauth.IUiListener;

public class UIListenerManager {

    private static final UIListenerManager INSTANCE = new UIListenerManager();

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The result intent is read the way TencentEx.onResult reads it.
     */
    public void handleDataToListener(Intent data, IUiListener listener) {
        TencentEx.onResult(data, listener);
    }

    /**
     * A screen left without an answer counts as cancelled.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            handleDataToListener(data, listener);
        }
        return true;
    }
}
