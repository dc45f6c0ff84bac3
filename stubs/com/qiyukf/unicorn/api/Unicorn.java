// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.Unicorn). It keeps what the app
// hands it (options, image loader, user, notification switch); there is no chat service behind it:
// opening the service screen opens a plain ServiceActivity showing the consult's title, source,
// product card and user.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("source", source.title + " " + source.uri);
        intent.putExtra("product", source.productDetail == null ? "" : source.productDetail.title + " " + source.productDetail.url);
        intent.putExtra("user", userInfo == null ? "" : userInfo.userId + " " + userInfo.data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
