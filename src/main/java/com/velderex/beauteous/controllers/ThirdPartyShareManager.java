/*
 * Holds the Tencent, Weibo and WX share clients as lazily created statics, built from app ids that
 * init reads from string resources. init must run before any getter, since each getter passes the
 * stored context and id to its SDK factory on first use and keeps the result for the rest of the
 * process.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;

import com.qiyukf.unicorn.R;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.auth.TencentEx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdPartyShareManager {
    /**
     * These start empty and are filled by init; a getter called earlier builds its client with the
     * empty id and keeps it.
     */
    public static String tencentAppId = "";
    public static String weiboAppKey = "";
    public static String wxAppId = "";
    public static String appSecret = "";
    /**
     * Whatever Context init receives; the getters and weiboSsoLogin hand it to the SDKs.
     */
    private static Context appContext;
    private static TencentEx tencentApi;
    private static IWeiboShareAPI weiboApi;
    private static IWXAPI wxApi;

    public static void init(Context context) {
        appContext = context;
        tencentAppId = context.getString(R.string.tencent_app_id);
        wxAppId = context.getString(R.string.wx_app_id);
        weiboAppKey = context.getString(R.string.weibo_app_key);
        appSecret = context.getString(R.string.wx_secret);
        context.getString(R.string.weibo_redirect_url);
        context.getString(R.string.weibo_sso_scopes);
    }

    public static TencentEx getTencentApi() {
        if (tencentApi == null) {
            tencentApi = TencentEx.createInstance(tencentAppId, appContext);
        }
        return tencentApi;
    }

    public static IWeiboShareAPI getWeiboApi() {
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(appContext, weiboAppKey);
        }
        // registers the app on every call
        weiboApi.registerApp();
        return weiboApi;
    }

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(appContext, wxAppId, false);
        }
        // Unlike the client itself, registration with the WX id is repeated on every call.
        wxApi.registerApp(wxAppId);
        return wxApi;
    }

    /**
     * Builds auth info from the stored context and app key plus a fixed redirect and scope list,
     * then starts client SSO with the given listener; a new handler is made on every call and
     * returned to the caller.
     */
    public static SsoHandler weiboSsoLogin(Activity activity, WeiboAuthListener authListener) {
        SsoHandler ssoHandler = new SsoHandler(activity, new AuthInfo(appContext, weiboAppKey, "http://m.shop.example/api/oauth/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        ssoHandler.authorizeClientSso(authListener);
        return ssoHandler;
    }
}
