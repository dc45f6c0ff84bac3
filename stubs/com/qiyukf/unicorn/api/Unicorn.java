// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.Unicorn). It keeps what the app
// hands it (options, image loader, user, notification switch); there is no chat service behind it,
// so opening the service screen opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {

    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static boolean notificationOn = true;

    private Unicorn() {
    }

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
    }

    /**
     * Available once init has run.
     */
    public static boolean isServiceAvailable() {
        return options != null;
    }

    /**
     * A null user logs the current one out.
     */
    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
