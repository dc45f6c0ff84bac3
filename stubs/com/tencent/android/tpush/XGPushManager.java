// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushManager): registers this device for
// push. Registration is local: the device token is made once, kept in preferences, and bound to the
// account given.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class XGPushManager {

    private static final String PREFS = "xg_push";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";

    private XGPushManager() {
    }

    /**
     * Reports the device token to the callback.
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_ACCOUNT, account).apply();
        callback.onSuccess(token, 0);
    }
}
