/*
 * Registers the device with the XG push library, reports the token, shows incoming payloads as
 * notifications, and routes a push or an "mdl" link to a screen. initPush picks credentials and
 * registers under the stored user id or "*". A successful registration calls uploadToken. showPush
 * wraps the payload in an ACTION_PUSH broadcast, and pushOpen switches on the push type, reaching
 * SNSForwardController by reflection for some types.
 */
package com.velderex.beauteous.controllers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velderex.beauteous.api.ApiUrls;
import com.velderex.beauteous.datamodels.DialogMsgsObject;
import com.velderex.beauteous.datamodels.PushObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.qiyukf.unicorn.R;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class PushController {
    public static final String PUSH_DATA = "PUSH_DATA";
    public static final String ACTION_PUSH = "com.velderex.beauteous.action.push_open";

    /**
     * initPush picks DEBUG when AnalyticsHelper reports environment 2 or 3, and ONLINE otherwise.
     */
    public static final int PUSH_ENVIRONMENT_DEBUG = 1;
    public static final int PUSH_ENVIRONMENT_ONLINE = 2;

    private static final String KEY_UPDATE_NOTIFICATION_ID = "NOTICATION_INFO";
    private static final String KEY_LAST_MESSAGE_ID = "lastId";
    /**
     * The two notification ids showPush alternates between, tracked under KEY_LAST_MESSAGE_ID.
     */
    private static final int UPDATE_MESSAGE_ID_1 = 305201286;
    private static final int UPDATE_MESSAGE_ID_2 = UPDATE_MESSAGE_ID_1 + 1;

    /**
     * Ignores a null context. Sets debug logging and access credentials before registering.
     */
    public static void initPush(Context context) {
        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();

        if (SystemUtils2.isDebugMode(context)) {
            XGPushConfig.enableDebug(appContext, true);
        } else {
            XGPushConfig.enableDebug(appContext, false);
        }
        int environment = AnalyticsHelper.getEnvironmentType(context) == 2 ||
                AnalyticsHelper.getEnvironmentType(context) == 3 ?
                PUSH_ENVIRONMENT_DEBUG : PUSH_ENVIRONMENT_ONLINE;
        setEnvironment(context, environment);

        UserInfoStore store = new UserInfoStore(context);
        // A stored user's numeric id becomes the account string. Without a user, clearUserId
        // registers under "*".
        if (store.hasUserInfo()) {
            UserInfoObject userInfoObj = store.getUserInfo();
            setUserId(context, new StringBuilder().append(userInfoObj.getUserid()).toString());
        } else {
            clearUserId(context);
        }
    }

    /**
     * On success a non-null token goes to uploadToken. Failure is ignored.
     */
    public static void setUserId(Context c, String uid) {
        XGPushManager.registerPush(c.getApplicationContext(), uid, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                if (data != null) {
                    new StringBuilder().append("registerPush token : ").append(data.toString()).toString();
                    uploadToken(c, data.toString());
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }

    /**
     * Values other than the two constants leave the credentials unchanged.
     */
    public static void setEnvironment(Context c, int environment) {
        if (environment == PUSH_ENVIRONMENT_DEBUG) {
            XGPushConfig.setAccessId(c, 0L);
            XGPushConfig.setAccessKey(c, "YOUR_DEBUG_ACCESS_KEY");
        } else if (environment == PUSH_ENVIRONMENT_ONLINE) {
            XGPushConfig.setAccessId(c, 0L);
            XGPushConfig.setAccessKey(c, "YOUR_ONLINE_ACCESS_KEY");
        }
    }

    public static void clearUserId(Context c) {
        setUserId(c, "*");
    }

    public static void clearAfterLogout(Context context) {
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type -1 is dropped, and type 3 is dropped while the app is in the foreground with the screen
     * on.
     */
    public static void showPush(Context context, String data) {
        PushObject push = AppUtils.fromJson(data, PushObject.class);
        if (push.getType() == -1) {
            return;
        }
        if (push.getType() == 3 && SystemUtils2.isAppForeground(context)
                && SystemUtils2.isScreenOn(context)) {
            return;
        }
        Intent intent = new Intent(ACTION_PUSH);
        intent.putExtra(PUSH_DATA, push);
        String title = push.getTitle();
        String content = push.getContent();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentText(content);
        String appName = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
        builder.setContentTitle(appName);
        int notificationIcon = android.os.Build.VERSION.SDK_INT >= 21 ? R.drawable.icon_notification_v21 : R.drawable.ic_launcher;
        builder.setSmallIcon(notificationIcon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        // Tapping sends the ACTION_PUSH broadcast with the PushObject. The request code is the
        // time modulo 10000 (0 to 9999). Two pushes with the same code share one PendingIntent,
        // and FLAG_UPDATE_CURRENT swaps in the newer extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (int) (System.currentTimeMillis() % 10000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        SharedPreferences prefs = context.getSharedPreferences(KEY_UPDATE_NOTIFICATION_ID, Context.MODE_PRIVATE);
        // After ID_1 the new id is ID_2; otherwise it is ID_1. Pushes in a row use ID_1, ID_2,
        // ID_1, so the third replaces the first.
        int lastId = prefs.getInt(KEY_LAST_MESSAGE_ID, -1);
        int newMessageId = UPDATE_MESSAGE_ID_1;
        if (lastId != -1 && lastId == UPDATE_MESSAGE_ID_1) {
            newMessageId = UPDATE_MESSAGE_ID_2;
        }

        prefs.edit().putInt(KEY_LAST_MESSAGE_ID, newMessageId).commit();
        manager.notify(newMessageId, notification);
    }

    /**
     * Posts the device id, the token and any stored user id as JSON to the report URL with the
     * device headers. An exception while building the body skips the upload, and the callback
     * ignores both failure and response.
     */
    public static void uploadToken(Context context, String token) {

        c.f.a.a_2.c();
        c.f.a.b.c_2<c.f.a.b.f_2> builder = new c.f.a.b.f_2();
        JSONObject data = new JSONObject();

        try {
            data.put("machine", DeviceInfoUtils.getDeviceId(context));
            data.put("token", token);
            UserInfoStore store = new UserInfoStore(context);
            UserInfoObject userInfoObject = store.getUserInfo();
            if (userInfoObject != null) {
                data.put("userid", userInfoObject.getUserid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String url = ApiUrls.getXingeReportUrl();
        builder.a(url);
        ((c.f.a.b.f_2) builder).b(data.toString());
        ((c.f.a.b.f_2) builder).a(DeviceInfoUtils.getRequestHeaders(context));

        ((c.f.a.b.f_2) builder).a().a(null).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    public static PushObject getPushObjectFromUrl(String scheme) {
        PushObject push = null;
        int subIndex = new String("mdl://").length();

        scheme = scheme.substring(subIndex);

        try {
            String[] params = scheme.split("/");
            for (String s : params) {
                String patamsS = "params : " + s;
            }
            if (params.length > 0) {
                if ("articlegroup".equals(params[0])) {
                    long gid = Long.parseLong(params[2]);
                    push = new PushObject();
                    push.setType(1);
                    push.setId(gid);
                } else if ("stock".equals(params[0]) && "detail".equals(params[1])) {
                    long skuId = Long.parseLong(params[2]);
                    push = new PushObject();
                    push.setType(11);
                    push.setId(skuId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return push;
    }

    /**
     * Only "mdl" links are routed, returning pushOpen's result, which is false for an unrecognised
     * path. Other schemes return true without opening anything.
     */
    public static boolean openURL(Context context, Intent intent) {
        String scheme = intent.getScheme();
        if ("mdl".equals(scheme)) {
            PushObject pushObject = getPushObjectFromUrl(intent.getDataString());
            return pushOpen(context, pushObject);
        }
        return true;
    }

    /**
     * 推送数据打开跳转目标
     */
    public static boolean pushOpen(Context context, PushObject push) {
        // Returns false for null, type -1 or unhandled types. Handled cases return true even when
        // a reflective call fails, since the exception is only printed.
        if (push == null || push.getType() == -1) {
            return false;
        }

        int pushType = push.getType();

        switch (pushType) {
            case 1:
            case 2: {
                DeepLinkRouter.openArticleGroupDetail(context, push.getId());
                return true;
            }

            case 3: {
                try {
                    // SNSForwardController is looked up by name. invoke ignores its receiver
                    // argument when the method is static, and a lookup failure is only printed.
                    Class<?> forwardClass = Class
                            .forName("com.velderex.beauteous.controllers.SNSForwardController");
                    Method method = forwardClass.getMethod("toMyMsgActivity", Context.class);
                    method.invoke(forwardClass, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            case 4: {
                // routeUrl is tried first. A URL it does not handle opens in the web activity.
                if (!DeepLinkRouter.routeUrl(context, push.getUrl(), true)) {
                    BaseForwardController.toMDLWebActivity(context, push.getUrl());
                }
                return true;
            }

            case 5: {
                // A comment id with an article id opens the article at that comment. A comment id
                // alone opens the comment list for push.getId(). No comment id opens the article
                // group.
                boolean hasAid = push.getAid() != 0;
                long commentId = push.getCid();
                if (commentId != 0) {
                    if (hasAid) {
                        DeepLinkRouter.openArticleFromMsg(context, push.getId(), push.getAid(), commentId);
                    } else {
                        long targetId = push.getId();

                        try {
                            Class<?> forwardClass = Class
                                    .forName("com.velderex.beauteous.controllers.SNSForwardController");
                            Method method = forwardClass.getMethod(
                                    "toArticleDetailCommentListFromMsg", Context.class,
                                    long.class, long.class);
                            method.invoke(forwardClass, context, targetId, commentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    DeepLinkRouter.openArticleGroupDetail(context, push.getId());
                }
                return true;
            }

            case 10: {// 交易信息
                // Opens the message list with dialog type 2 and the trade-info title. The push's
                // own fields are not used.
                DialogMsgsObject dialogMsgs = new DialogMsgsObject();
                dialogMsgs.setDialogType(2);

                String title = context.getString(R.string.push_trade_info_title);
                int type = dialogMsgs.getDialogType();

                try {
                    Class<?> forwardClass = Class
                            .forName("com.velderex.beauteous.controllers.SNSForwardController");
                    Method method = forwardClass.getMethod("toMsgDetailList",
                            Context.class, String.class, int.class);
                    method.invoke(forwardClass, context, title, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            case 11: {
                DeepLinkRouter.openCommodityDetail(context, push.getId());
                return true;
            }

            case 12: {
                // Unlike type 5, passes aid and cid unchanged, even when zero.
                DeepLinkRouter.openArticleFromMsg(context, push.getId(), push.getAid(), push.getCid());
                return true;
            }

            case 13: {
                MainForwardController.toMainActivity(context);
                return true;
            }
            default:
                break;
        }
        return false;
    }
}
