// Stand-in for the XG push SDK (com.tencent.android.tpush.XGPushConfig): push settings of the app.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {

    static boolean debug;
    static long accessId;
    static String accessKey;

    private XGPushConfig() {
    }

    /**
     * Only stores the flag, while the XG SDK also turns on debug logging.
     */
    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static void setAccessId(Context context, long accessId) {
        XGPushConfig.accessId = accessId;
    }

    public static void setAccessKey(Context context, String accessKey) {
        XGPushConfig.accessKey = accessKey;
    }
}
