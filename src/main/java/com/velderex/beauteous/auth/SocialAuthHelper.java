/*
 * Drives QQ, WeChat and Weibo login and sharing through their SDKs, and reports the outcome to the
 * single static pendingCallback. Share methods build SDK requests from a Bundle using keys such as
 * title, content, target_url and imgUrl. Login methods start an SDK flow. Its listeners then fetch
 * profile data over HTTP or through the QQ SDK and turn it into a PlatformShareResult with
 * buildUserInfo or notifyWeChatUser. WeChat and Weibo results come back through wxListener, which
 * is registered on WXEntryActivity or SinaShareActivity and dispatches by platform number to
 * onWeChatResponse or onWeiboResponse. Callers set pendingCallback before starting a flow;
 * terminal paths notify it and then null it.
 */
package com.velderex.beauteous.auth;

import static com.velderex.beauteous.controllers.ThirdPartyShareManager.getTencentApi;
import static com.velderex.beauteous.controllers.ThirdPartyShareManager.getWeiboApi;
import static com.velderex.beauteous.controllers.ThirdPartyShareManager.getWxApi;
import static com.velderex.beauteous.controllers.ThirdPartyShareManager.weiboSsoLogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velderex.beauteous.activities.BaseActivity;
import com.velderex.beauteous.activities.SinaShareActivity;
import com.velderex.beauteous.controllers.RequestQueueHelper;
import com.velderex.beauteous.controllers.ThirdPartyShareManager;
import com.velderex.beauteous.network.ErrorListener;
import com.velderex.beauteous.network.JsonRequest;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.wxapi.WXEntryActivity;
import com.qiyukf.unicorn.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信、微博、QQ 获取用户的授权信息
 */
public class SocialAuthHelper {
    /**
     * Cast to BaseActivity by every share and login method that calls an SDK, so it must be a
     * BaseActivity instance or those calls throw ClassCastException.
     */
    private Context context;
    /**
     * Set to true only in onWeiboException and never reset in this class, so once a Weibo SSO
     * error occurs it stays true for this helper's lifetime.
     */
    private boolean weiboFailed = false;

    public SocialAuthHelper(Context context) {
        this.context = context;
    }


    /**
     * Shares to Qzone with the Tencent SDK. The result reaches pendingCallback through a
     * BaseUiListener whose non-zero platform makes a completed share report onSuccess(null).
     */
    public void shareToQzone2(final Bundle bundles)
    {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", bundles.getString("title"));
        params.putString("summary", bundles.getString("content"));
        params.putString("targetUrl", bundles.getString("target_url"));
        ArrayList<String> photoList = new ArrayList<>();
        // With no image URL, the bundled default icon is decoded and written to the app temp
        // directory once. Later calls reuse the existing file, because the SDK is given a file
        // path in the photo list.
        if (TextUtils.isEmpty(bundles.getString("imgUrl"))) {
            String path = AppUtils.getTempDir(context) + "/" + "base_share_default_icon.jpeg";
            File file = new File(path);
            if (!file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
                BitmapUtil.saveBitmap(bitmap, path);
            }
            photoList.add(path);
        }else{
            photoList.add(bundles.getString("imgUrl"));
        }
        params.putStringArrayList("imageUrl", photoList);
        // The SDK call is posted to the main handler from ThreadManager instead of running on the
        // caller's thread.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ThirdPartyShareManager.getTencentApi().shareToQzone((BaseActivity)context, params, new BaseUiListener(7));
            }
        });
    }

    /**
     * Shares to a QQ chat, using the same default-icon fallback as shareToQzone2 but passing a
     * single image path instead of a list.
     */
    public void shareToQQ2(final Bundle bundles){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", bundles.getString("title"));
        params.putString("summary", bundles.getString("content"));
        params.putString("targetUrl", bundles.getString("target_url"));
        String path;
        if (TextUtils.isEmpty(bundles.getString("imgUrl"))) {
            path = AppUtils.getTempDir(context) + "/" + "base_share_default_icon.jpeg";
            File file = new File(path);
            if (!file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
                BitmapUtil.saveBitmap(bitmap, path);
            }
        } else {
            path = bundles.getString("imgUrl");
        }
        // The key depends only on whether imgUrl is null, not on whether it is empty. A null
        // imgUrl puts the default icon path under imageLocalUrl; any non-null value, including an
        // empty one, uses imageUrl.
        params.putString(bundles.getString("imgUrl") != null ? "imageUrl" : "imageLocalUrl", path);
        params.putString("appName", this.context.getResources().getString(R.string.app_name));
        params.putInt("cflag", 2);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ThirdPartyShareManager.getTencentApi().shareToQQ((BaseActivity) context, params, new BaseUiListener(3));
            }
        });
    }

    /**
     * Creates the Weibo SSO handler with weiboListener and stores it in the static ssoHandler, so
     * Weibo authorization results go through weiboListener.
     */
    public void initSsoHandler(){
        ssoHandler=weiboSsoLogin((BaseActivity) context, weiboListener);
    }

    /**
     * Lets callers check whether a Weibo SSO exception has been reported through weiboListener.
     */
    public boolean isWeiboFailed(){
        return weiboFailed;
    }

    /**
     * Bridges Tencent SDK callbacks to pendingCallback. A platform of 0, which the no-argument
     * constructor leaves in place, means a login whose JSON goes to onJsonResult. Any other value
     * means a share, where completion only reports success.
     */
    private class BaseUiListener implements IUiListener {
        int platform;

        public BaseUiListener() {}
        public BaseUiListener(int platform) {
            this.platform = platform;
        }


        @Override
        public void onCancel() {
            if (pendingCallback != null) {
                pendingCallback.onCancel();
                pendingCallback = null;
            }
        }

        /**
         * For a share, the response object is ignored and success is reported with a null result.
         * For a login, the response is cast to JSONObject, so the SDK must deliver one there.
         */
        @Override
        public void onComplete(Object response) {
            if(platform == 0) {
                onJsonResult((JSONObject) response);
            }else {
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(null);
                    pendingCallback = null;
                }
            }
        }

        /**
         * Does nothing by default. The login listener qqListener overrides it to handle the
         * authorization JSON.
         */
        protected void onJsonResult(JSONObject object) {

        }

        /**
         * Every Tencent error is reported as platform 0, whether it came from a QQ login or a
         * share.
         */
        @Override
        public void onError(UiError e) {
            if (e!=null) {
                String message = "BaseUiListener : " + e.errorMessage;
            }
            if (pendingCallback != null) {
                pendingCallback.onError(0, null);
                pendingCallback = null;
            }
        }
    }

    /**
     * QQ login listener, created with the no-argument constructor so platform stays 0 and
     * onComplete passes the auth JSON here.
     */
    public IUiListener qqListener = new BaseUiListener(){

        @Override
        protected void onJsonResult(JSONObject jsonObject) {
            // The token and open ID are stored on the Tencent API before fetchQQUserInfo runs,
            // because that method returns early unless the session is valid.
            saveAuthToken(jsonObject);
            Bundle bundle =new Bundle();
            try {
                // The open ID is stored under the key qq_appid and the access token under
                // qq_access_token. fetchQQUserInfo reads both back to fill the final result.
                bundle.putString("qq_appid",jsonObject.getString(com.tencent.connect.common.Constants.PARAM_OPEN_ID));
                bundle.putString("qq_access_token",jsonObject.getString(Constants.PARAM_ACCESS_TOKEN));
            } catch (JSONException ex) {
                ex.printStackTrace();
                if (pendingCallback != null) {
                    pendingCallback.onError(0, null);
                    pendingCallback = null;
                }
            }
            // This runs even after the JSONException branch above has already reported an error.
            fetchQQUserInfo(bundle);
        }


    };

    /**
     * Weibo SSO listener. On success it looks up the user profile over HTTP and builds a
     * platform-2 result. On error or cancel it notifies and clears pendingCallback.
     */
    private WeiboAuthListener weiboListener = new WeiboAuthListener() {
        @Override
        public void onComplete(final Bundle bundle) {
            final JsonRequest request = new JsonRequest(context, "https://api.weibo.com/2/users/show.json?access_token=" + bundle.getString("access_token") + "&uid=" + bundle.getString("uid"), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    String paramObject = (String) o;
                    try {
                        String message = "paramObject : " + paramObject;
                        JSONObject jsonObject = new JSONObject(paramObject);
                        // The uid and access token are added to the profile JSON under openid and
                        // token, so buildUserInfo can read the token back with optString.
                        jsonObject.put("openid", bundle.getString("uid"));
                        jsonObject.put("token", bundle.getString("access_token"));
                        buildUserInfo(2, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pendingCallback != null) {
                            pendingCallback.onError(2, null);
                            pendingCallback = null;
                        }
                    }
                }
            }, new ErrorListener() {
                // An HTTP failure and a JSON parse failure both end the same way: onError with
                // platform 2, then the callback is cleared.
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    if (pendingCallback != null) {
                        pendingCallback.onError(2, null);
                        pendingCallback = null;
                    }
                }
            });
            // The request is queued on the shared Volley queue, so onResponse runs later and
            // asynchronously.
            RequestQueueHelper.requestQueue.add(request);

        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (e!=null) {
                String message = "onWeiboException : " + e.getMessage();
            }
            if (pendingCallback != null) {
                pendingCallback.onError(2,null);
                pendingCallback = null;
            }
            // This flag is set after the callback is notified, and it is set even when no callback
            // is pending.
            weiboFailed = true;
        }

        @Override
        public void onCancel() {
            if (pendingCallback != null) {
                pendingCallback.onCancel();
                pendingCallback = null;
            }
        }
    };

    // 平台编号：0 = QQ，1 = 微信，2 = 微博
    private ResultCallback wxListener = new ResultCallback(){
        // Routes 2 to onWeiboResponse and 1 to onWeChatResponse. Any other platform number is
        // ignored, and pendingCallback is left as it is.
        @Override
        public void onResult(int platformId, Object result) {
            if(platformId== 2){
                onWeiboResponse((BaseResponse) result);
            }else if(platformId== 1){
                onWeChatResponse((BaseResp) result);
            }
        }
    };

    /**
     * Copies the QQ access token, expiry and open ID into the shared Tencent API. A missing key
     * makes getString throw; the exception is caught and printed, and nothing is stored.
     */
    protected void saveAuthToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
            String expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
            String openId = jsonObject.getString(com.tencent.connect.common.Constants.PARAM_OPEN_ID);
            // All three values must be non-empty. A partial set is never applied.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                getTencentApi().setAccessToken(token, expires);
                getTencentApi().setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the last handler created by any instance is the one kept.
     */
    public static SsoHandler ssoHandler;

    /**
     * Shared by all instances. Only one login or share can be tracked at a time, and starting a
     * new flow without clearing it lets the newer callback receive the older flow's result.
     */
    public static AuthCallback pendingCallback;

    /**
     * Type 4 sends to a single WeChat chat, either as a mini program card or as a web page. Any
     * other type posts a web page to the timeline. The thumbnail falls back to the default icon
     * when bitmap is null.
     */
    public void shareToWeChat(int type, Bundle bundle, Bitmap bitmap) {
        if(type==4){
            SharedPreferences sharedPreferences= context.getSharedPreferences("MDL_config", Context.MODE_PRIVATE);
            // The mini program form is used only when this boolean preference is true; it defaults
            // to false when the key is absent.
            boolean minProgram = sharedPreferences.getBoolean("KEY_ANDROID_MinProgrom_OPEN", false);
            if(minProgram){
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl =bundle.getString("target_url"); // 兼容低版本的网页链接
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
                // A non-null stockId opens the detail page with that ID. Otherwise the mini
                // program opens its webview page with target_url as the url parameter, added
                // without encoding.
                if(bundle.getString("stockId")!=null)
                    miniProgramObj.path = "/pages/detail/detail?stockId="+bundle.getString("stockId");            //小程序页面路径；
                else
                    miniProgramObj.path = "/pages/webview/webview?url="+bundle.getString("target_url");            //小程序页面路径；
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = bundle.getString("title");                    // 小程序消息title
                msg.description = bundle.getString("content");               // 小程序消息desc
                if(bitmap==null) {
                    Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
                    msg.setThumbImage(thumbBmp);
                }else{
                    msg.setThumbImage(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is always non-null here. onWeChatResponse relies on this to tell
                // a share result from a login result, which has no transaction.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                getWxApi().sendReq(req);
                // The callback is registered after sendReq, so WXEntryActivity passes the share
                // result to wxListener and on to onWeChatResponse.
                WXEntryActivity.setCallback(wxListener);
            }else {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = bundle.getString("target_url");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = bundle.getString("title");
                msg.description = bundle.getString("content");
                if (bitmap == null) {
                    Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
                    msg.setThumbImage(thumbBmp);
                } else {
                    msg.setThumbImage(bitmap);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                getWxApi().sendReq(req);
                WXEntryActivity.setCallback(wxListener);
            }
        }else{
            // Same web page message as the chat branch, but sent to the timeline scene.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = bundle.getString("target_url");
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = bundle.getString("title");
            msg.description = bundle.getString("content");
            if(bitmap==null) {
                Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
                msg.setThumbImage(thumbBmp);
            }else{
                msg.setThumbImage(bitmap);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            getWxApi().sendReq(req);
            WXEntryActivity.setCallback(wxListener);
        }
    }

    /**
     * Starts QQ login with scope all. The result reaches qqListener, then fetchQQUserInfo, and
     * finally buildUserInfo with platform 0.
     */
    public void loginQQ() {
        getTencentApi().login((BaseActivity) context, "all", qqListener);
    }

    /**
     * Builds the platform-1 result from WeChat userinfo JSON that already has the token added. It
     * always reports success, even when parsing stopped part way.
     */
    private void notifyWeChatUser(JSONObject jsonObject) {
        PlatformShareResult result = new PlatformShareResult();
        result.setPlatform(1);

        try {
            result.setUserId(jsonObject.optString("unionid"));
            result.setAvatarUrl(jsonObject.optString("headimgurl"));
            result.setNickname(jsonObject.optString("nickname"));
            // 性别：0 未知，1 女，2 男
            int gender= 0;
            // A missing or non-integer sex makes getInt throw. The catch below swallows it, so the
            // result keeps only the fields set before that point. Example: sex 2 gives 1, sex 1
            // gives 2, and sex 0 stays 0.
            if(jsonObject.getInt("sex")!= 0) {
                gender = jsonObject.getInt("sex") == 2
                        ? 1
                        : 2;
            }
            result.setGender(gender);
            result.setOpenId(jsonObject.optString("openid"));
            result.setProvince(jsonObject.optString("province"));
            result.setCity(jsonObject.optString("city"));
            result.setToken(jsonObject.optString("token"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success is reported even if the try block failed, which can leave fields unset in the
        // result.
        if (pendingCallback != null) {
            pendingCallback.onSuccess(result);
            pendingCallback = null;
        }
    }

    /**
     * The callback is registered before the request, unlike the share paths. The request carries
     * no transaction, which is how onWeChatResponse recognises it as a login and exchanges the
     * returned code.
     */
    public void loginWeChat() {
        WXEntryActivity.setCallback(wxListener);
        final SendAuth.Req req = new SendAuth.Req();
        req.openId = ThirdPartyShareManager.wxAppId;
        req.scope = "snsapi_userinfo";
        req.state = "wechat_mdl_login";
        getWxApi().sendReq(req);
    }

    /**
     * Shares a full image plus a web page card to Weibo. The result reaches wxListener through
     * SinaShareActivity as platform 2.
     */
    public void shareToWeibo(Bundle bundle, Bitmap bitmap) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        Bitmap thumb ;
        // With no bitmap, the default icon is used both as the full image and as the thumbnail.
        // Otherwise the thumbnail is a 200x200 copy scaled without filtering.
        if (bitmap==null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.base_share_default_icon);
            thumb = bitmap;
        }else{
            thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
        }
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMultiMessage.imageObject = imageObject;

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        // The app's share_mdl string is appended to the title. A missing title becomes the text
        // null followed by that suffix.
        mediaObject.title = bundle.getString("title")+context.getResources().getString(R.string.share_mdl);
        mediaObject.description =  bundle.getString("content");
        mediaObject.actionUrl = bundle.getString("target_url");
        mediaObject.defaultText = "";
        mediaObject.setThumbImage(thumb);
        weiboMultiMessage.mediaObject = mediaObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;
        getWeiboApi().sendRequest((BaseActivity) context, request);
        SinaShareActivity.setCallback(wxListener);
    }

    /**
     * Reads the QQ profile with the token stored by saveAuthToken. The bundle must carry qq_appid
     * and qq_access_token, which are copied into the profile JSON before buildUserInfo runs.
     */
    public void fetchQQUserInfo(final Bundle bundle) {
        // With no API or no valid session, this returns without notifying pendingCallback, so the
        // caller gets no result.
        if (getTencentApi()==null || !getTencentApi().isSessionValid()) {
            return;
        }
        final IUiListener userInfoListener = new IUiListener() {

            @Override
            public void onComplete(Object paramObject) {
                try {
                    String message = "paramObject : " + paramObject.toString();
                    // The response is turned back into a string and re-parsed, so any object whose
                    // toString is valid JSON is accepted.
                    JSONObject jsonObject = new JSONObject(paramObject.toString());
                    jsonObject.put(com.tencent.connect.common.Constants.PARAM_OPEN_ID, bundle.getString("qq_appid"));
                    jsonObject.put("token", bundle.getString("qq_access_token"));
                    buildUserInfo(0, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pendingCallback != null) {
                        pendingCallback.onError(0, null);
                        pendingCallback = null;
                    }
                }
            }

            @Override
            public void onError(UiError e) {
                if (null!=e) {
                    String message = "UiError :" + e.errorMessage;
                }
                if (pendingCallback != null) {
                    pendingCallback.onError(0, null);
                    pendingCallback = null;
                }
            }

            @Override
            public void onCancel() {
                if (pendingCallback != null) {
                    pendingCallback.onCancel();
                    pendingCallback = null;
                }
            }
        };
        // The request uses the QQ token held by the shared Tencent API, so saveAuthToken must
        // already have run for this login.
        UserInfo info = new UserInfo(context, getTencentApi().getQQToken());
        info.getUserInfo(userInfoListener);
    }

    /**
     * Maps QQ (0) or Weibo (2) profile JSON to a PlatformShareResult and reports success. A parse
     * exception is printed, and the partly filled result is still delivered.
     */
    private void buildUserInfo(int platform, JSONObject jsonObject) {
        PlatformShareResult result = new PlatformShareResult();
        result.setPlatform(platform);

        try {
            // QQ uses openid and nickname, while Weibo uses id and name. optString returns an
            // empty string for missing keys instead of throwing.
            result.setUserId(platform == 0 ? jsonObject.optString("openid") : jsonObject.optString("id"));
            result.setNickname(platform ==0 ? jsonObject.optString("nickname") : jsonObject.optString("name"));
            switch (platform) {
                case 0:
                    // Prefers figureurl_qq_2 and falls back to figureurl when it is empty.
                    String avatar = jsonObject.optString("figureurl_qq_2");
                    if(TextUtils.isEmpty(avatar)){
                        avatar = jsonObject.optString("figureurl");
                        result.setAvatarUrl(avatar);
                    }else {
                        result.setAvatarUrl(avatar);
                    }
                    break;
                case 2:
                    // Prefers avatar_large and falls back to profile_image_url when it is empty.
                    String avatar2 = jsonObject.optString("avatar_large");
                    if(TextUtils.isEmpty(avatar2)){
                        result.setAvatarUrl(jsonObject.optString("profile_image_url"));
                    }else {
                        result.setAvatarUrl(avatar2);
                    }
                    break;
                case 1:
                    result.setAvatarUrl(jsonObject.optString("headimgurl"));
                    break;
            }
            // 性别：0 未知，1 女，2 男
            int gender= 0;
            String[] strings = null;
            // For QQ, the exact string 女 gives 1, and any other non-empty gender gives 2. An empty
            // gender stays 0.
            if (platform == 0) {
                if((!TextUtils.isEmpty(jsonObject.optString("gender")))) {
                    gender = jsonObject.optString("gender").equals("女")
                            ? 1
                            : 2;
                }
            } else {
                // For Weibo, the branch runs if either gender or location is present. f gives 1,
                // and anything else gives 2, so a missing gender with a location present still
                // becomes 2.
                if(!TextUtils.isEmpty(jsonObject.optString("gender"))
                        || !TextUtils.isEmpty(jsonObject.optString("location"))
                        ) {
                    gender = jsonObject.optString("gender").equals("f")
                            ? 1
                            : 2;
                    // The location is split on single spaces. For example, "A B" gives province A
                    // and city B, and an empty string gives one empty element.
                    strings = jsonObject.optString("location").split(" ");
                    // A single part is padded with an empty city, so strings[1] below is always
                    // present in this branch.
                    if (strings.length == 1) {
                        strings = new String[]{strings[0], ""};
                    }
                }else {
                    strings =  new String[]{"", ""};
                }
            }
            result.setGender(gender);
            // The open ID is always set to the string 0 here, whatever the source JSON contains.
            result.setOpenId("0");
            result.setProvince(platform == 0 ? jsonObject.optString("province") : strings[0]);
            result.setCity(platform == 0 ? jsonObject.optString("city") : strings[1]);
            result.setToken(jsonObject.optString("token"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pendingCallback != null) {
            pendingCallback.onSuccess(result);
            pendingCallback = null;
        }
    }

    /**
     * Maps a Weibo share response to the callback: 0 is success, 1 is cancel, and 2 or any other
     * code is an error on platform 2.
     */
    protected void onWeiboResponse(BaseResponse response) {
        switch (response.errCode) {
            case 0:
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(null);
                }
                break;
            case 1:
                if (pendingCallback != null) {
                    pendingCallback.onCancel();
                }
                break;
            case 2:
                String failMessage = "WBConstants.ErrorCode.ERR_FAIL : " + response.errMsg;
                if (pendingCallback != null) {
                    pendingCallback.onError(2, null);
                }
                break;
            default:
                String defaultMessage = "WBConstants.ErrorCode.default : " + response.errCode;
                if (pendingCallback != null) {
                    pendingCallback.onError(2, null);
                }
                break;
        }
        // The callback is cleared once after the switch for every code, instead of inside each
        // case.
        pendingCallback = null;
    }

    /**
     * Maps a WeChat response: OK ends either a share or a login, user cancel reports onCancel, and
     * auth denied or any other code reports an error on platform 1.
     */
    protected void onWeChatResponse(BaseResp response) {
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 分享请求带 transaction；为空时是登录授权的回调，需要用 code 换取 token
                if (response.transaction !=null) {
                    if (pendingCallback != null) {
                        pendingCallback.onSuccess(null);
                        pendingCallback = null;
                    }
                } else {
                    // The cast holds only for login responses. That is why the null transaction
                    // check above decides which branch runs.
                    SendAuth.Resp resp = (SendAuth.Resp) response;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", resp.code);
                    fetchWeChatInfo(bundle, true);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (pendingCallback != null) {
                    pendingCallback.onCancel();
                    pendingCallback = null;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                String deniedMessage = "BaseResp.ErrCode.ERR_AUTH_DENIED : " + response.errStr;
                if (pendingCallback != null) {
                    pendingCallback.onError(1, null);
                    pendingCallback = null;
                }
                break;
            default:
                String defaultMessage = "BaseResp.ErrCode.default : " + response.errCode;
                if (pendingCallback != null) {
                    pendingCallback.onError(1, null);
                    pendingCallback = null;
                }
                break;
        }
    }

    /**
     * Makes two chained requests. With getToken true, the auth code is exchanged for access_token
     * and openid. The method then calls itself with false to load userinfo, adds the token, and
     * hands the result to notifyWeChatUser.
     */
    private void fetchWeChatInfo(final Bundle bundle, final boolean getToken) {
        String url = "";
        if (getToken) {
            final String code = bundle.getString("code");
           url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                    + ThirdPartyShareManager.wxAppId
                    + "&secret="
                    + ThirdPartyShareManager.appSecret + "&code="
                    + code + "&grant_type=authorization_code";
        }else {
          url = "https://api.weixin.qq.com/sns/userinfo?access_token="
                + bundle.getString("access_token") + "&openid="
                + bundle.getString("openid") + "&lang=zh_CN";
        }
        final JsonRequest request = new JsonRequest(context,url, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String paramObject = (String) o;
                try {
                    String message = "getWXUserInfo : " + paramObject;
                    JSONObject jsonObject = new JSONObject(paramObject);
                    // On the first step, a response missing access_token or openid throws in
                    // getString and is reported as a platform-1 error.
                    if (getToken) {
                        Bundle bundle = new Bundle();
                        bundle.putString("access_token", jsonObject.getString("access_token"));
                        bundle.putString("openid", jsonObject.getString("openid"));
                        fetchWeChatInfo(bundle, false);
                    } else {
                        // Here bundle is the method parameter, because the bundle declared in the
                        // if branch is not in scope. It holds the access_token from the first
                        // step.
                        jsonObject.put("token", bundle.getString("access_token"));
                        notifyWeChatUser(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pendingCallback != null) {
                        pendingCallback.onError(1, null);
                        pendingCallback = null;
                    }
                }

            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                String message = "getWXUserInfo onErrorResponse" + error.getMessage();
                if (pendingCallback != null) {
                    pendingCallback.onError(1, null);
                    pendingCallback = null;
                }
            }
        });
        // Each step is queued asynchronously, so the second request starts only after the first
        // response has been parsed.
        RequestQueueHelper.requestQueue.add(request);

    }

}
