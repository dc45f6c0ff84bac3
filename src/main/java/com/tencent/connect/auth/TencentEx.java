/*
 * Wraps one QQ auth helper as a process-wide singleton and exposes login, token access, social
 * dialogs, sharing and graph requests, all of which read or change the single QQToken that helper
 * holds. createInstance must be called first: it stores the application context in Global,
 * rebuilds the singleton when the app id changes, and returns null unless both helper activities
 * are declared in the manifest. The static methods onResult, handleResultData and
 * onActivityResultData turn result Intents into IUiListener callbacks. The sharing methods also
 * put the listener in a static field of AuthExActivity so that activity can reach it.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import log.Logger;

import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.SocialApi;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.HttpUtils;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 增强OpenSDK对外接口范围
 *
 */
public class TencentEx {

	/**
	 * The one shared instance, reassigned by createInstance on first use and whenever a different
	 * app id is requested.
	 */
	private static TencentEx sInstance;
	/**
	 * Holds the QQToken; every getter, login, logout and request delegates to it, so all callers
	 * of this instance see the same token state.
	 */
	private final QQAuthoEx mQQAuth;

	private static final String TAG = "openSDK_LOG.Tencent";

	public static final int REQUEST_LOGIN = 10001;
	
	/**
	 * Global gets the application context before the helper is built, so later Global.getContext()
	 * calls in request, requestAsync and setOpenId never hold an Activity.
	 */
	private TencentEx(String appId, Context context) {

		Global.setContext(context.getApplicationContext());
		mQQAuth = QQAuthoEx.createInstance(appId, context);
	}

	/**
	 * Each activity is looked up by component name; getActivityInfo throws NameNotFoundException
	 * when the manifest lacks it, and that is turned into a logged setup hint and false.
	 * AuthExActivity is checked first, so when both are missing only its message is logged.
	 */
	private static boolean checkManifestConfig(Context context, String appId) {

		try {
			
			String pkgName = context.getPackageName();
			ComponentName cn = new ComponentName(pkgName, "com.tencent.connect.auth.AuthExActivity");
			context.getPackageManager().getActivityInfo(cn, 0);
		} catch (PackageManager.NameNotFoundException e) {
			
			Logger.logError("AndroidManifest.xml " + "没有检测到com.tencent.connect.auth.AuthExActivity",
					Logger.join("没有在AndroidManifest.xml中检测到com.tencent.connect.auth.AuthExActivity,请加上"
							+ "com.tencent.connect.auth.AuthExActivity,并配置"
							+ "<data android:scheme=\"tencent", appId, "\" />,详细信息请查看官网文档.")
					+ "\n配置示例如下: \n" + "<activity\n" + "     android:name=\"com.tencent.connect.auth.AuthExActivity\"\n"
					+ "     android:noHistory=\"true\"\n" + "     android:launchMode=\"singleTask\">\n" + 
					"<intent-filter>\n" + "    <action android:name=\"android.intent.action.VIEW\" />\n"
					+ "     <category android:name=\"android.intent.category.DEFAULT\" />\n"
					+ "    <category android:name=\"android.intent.category.BROWSABLE\" />\n"
					+"    <data android:scheme=\"tencent" + appId + "\" />\n" + "</intent-filter>\n" + "</activity>");
			
			return false;
		}
		
        // Reached only when AuthExActivity is declared.
        try {
        	
			String pkgName = context.getPackageName();
			ComponentName cn = new ComponentName(pkgName, "com.tencent.connect.auth.AssistExActivity");
			context.getPackageManager().getActivityInfo(cn, 0);
			
        } catch (PackageManager.NameNotFoundException e) {

        	Logger.logError("AndroidManifest.xml " + "没有检测到com.tencent.connect.auth.AssistExActivit\n",
					Logger.concat("没有在AndroidManifest.xml中检测到com.tencent.connect.auth.AssistExActivit,"
							+ "请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.",
					"\n配置示例如下: \n" + "<activity\n" + "     android:name=\"com.tencent.connect.auth.AssistExActivit\"\n"
					+ "     android:screenOrientation=\"portrait\"\n" + "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n"
					+ "     android:configChanges=\"orientation|keyboardHidden\">\n" + "</activity>"));
			
            return false;
        }

        return true;
	}

	/**
	 * 获取实例
	 *
	 * @param appId
	 * @param context
	 * @return
	 */
	public synchronized static TencentEx createInstance(String appId, Context context) {

		// Synchronized so concurrent first calls cannot build two instances; the global context is
		// refreshed on every call, even when the existing instance is reused.
		Global.setContext(context.getApplicationContext());

		if (sInstance == null) {

			sInstance = new TencentEx(appId, context);
		}
		else {

			// Example: the instance was built for app id "A" and this call passes "B", so the old
			// token is cleared through logout and a new instance replaces it; a later call with
			// "A" rebuilds it again. A null appId throws NullPointerException here once an
			// instance exists.
			if (!appId.equals(sInstance.getAppId())) {

				sInstance.logout(context);
				sInstance = new TencentEx(appId, context);

			}
		}
		
		// 若配置不正确，返回空实例
		if (!checkManifestConfig(context, appId)) {
			
			return null;
		}

		return sInstance;
	}

	/**
	 * 处理回调结果
	 *
	 * @param intent
	 * @param listener
	 */
	public static void handleResultData(Intent intent, IUiListener listener) {

		UIListenerManager.getInstance().handleDataToListener(intent, listener);
	}

	/**
	 * 回调结果，供客户使用
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @param listener
	 * @return
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {

		boolean retFlag = UIListenerManager.getInstance().onActivityResult(requestCode, resultCode, data, listener);
		return retFlag;
	}

	/**
	 * Routes on the "key_action" extra: login and any other action read "key_error_code", where 0
	 * means success, plus "key_response"; the share action reads the "result" and "response"
	 * strings instead. A null listener makes the call do nothing.
	 */
	public static void onResult(Intent intent, IUiListener listener) {

		int errorCode = 0;
		String errorMessage = null;
		String errorDetail = null;
		if (listener == null) {
			return;
		}
		// A null intent is reported to the listener as error -6 rather than thrown.
		if (intent == null){
			String msg = "onActivityResult intent data is null.";
			errorCode = -6;
			Logger.notifyError(errorCode, msg, msg, listener);
			return;
		}
		String action = intent.getStringExtra("key_action");
		if ("action_login".equals(action)) {

			errorCode = intent.getIntExtra("key_error_code", 0);
			if (errorCode == 0) {

				String response = intent.getStringExtra("key_response");
				// On success with no response text the listener still gets onComplete, with an
				// empty JSON object.
				if (response != null) {

					try {
						JSONObject jsonResponse = Util.parseJson(response);
						listener.onComplete(jsonResponse);
					} catch (JSONException e) {
						// Error -4 is raised when the response text is not valid JSON, and the raw
						// text is passed as the detail.
						errorCode = -4;
						errorMessage = "服务器返回数据格式有误!";
						errorDetail = response;
						Logger.notifyError(errorCode, errorMessage, errorDetail, listener);
					}
				} else {
					listener.onComplete(new JSONObject());
				}
			} else {
				String msg = "OpenUi, onActivityResult, onError = " + errorCode;
				errorMessage = intent.getStringExtra("key_error_msg");
				errorDetail = intent.getStringExtra("key_error_detail");
				Logger.notifyError(errorCode, errorMessage, errorDetail, listener);
			}
		} else if ("action_share".equals(action)) {

			String result = intent.getStringExtra("result");
			String response = intent.getStringExtra("response");
			// A result other than cancel, error or complete, including null, leads to no callback
			// at all.
			if ("cancel".equals(result)) {
				listener.onCancel();
			} else if ("error".equals(result)) {
				listener.onError(new UiError(-6, "unknown error", Logger.concat(response, "")));
			} else if ("complete".equals(result)) {
				try {
					// When the result is complete but no response is present, the listener
					// receives {"ret": 0}.
					listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError(new UiError(-4, "json error", Logger.concat(response, "")));
				}
			}
		} else {

			// Any action other than login or share follows the same error-code path as login.
			errorCode = intent.getIntExtra("key_error_code", 0);
			if (errorCode == 0) {

				String response = intent.getStringExtra("key_response");
				if (response != null) {
					try {
						JSONObject jsonResponse = Util.parseJson(response);
						listener.onComplete(jsonResponse);
					} catch (JSONException e) {
						errorCode = -4;
						errorMessage = "服务器返回数据格式有误!";
						errorDetail = response;
						Logger.notifyError(errorCode, errorMessage, errorDetail, listener);
					}
				} else {
					listener.onComplete(new JSONObject());
				}
			} else {
				errorMessage = intent.getStringExtra("key_error_msg");
				errorDetail = intent.getStringExtra("key_error_detail");

				Logger.notifyError(errorCode, errorMessage, errorDetail, listener);
			}
		}
	}

	/**
	 * Each social dialog builds a new SocialApi on the current token; the int returned is always 0
	 * whatever the dialog's outcome.
	 */
	public int ask(Activity activity, Bundle params, IUiListener listener) {

		new SocialApi(mQQAuth.getQQToken()).ask(activity, params, listener);
		return 0;
	}

	public void checkLogin(final IUiListener listener) {

		mQQAuth.checkLogin(listener);
	}

	public String getAccessToken() {

		return mQQAuth.getQQToken().getAccessToken();
	}

	public String getAppId() {
		return mQQAuth.getQQToken().getAppId();
	}

	public long getExpiresIn() {

		return mQQAuth.getQQToken().getExpireTimeInSecond();
	}

	public String getOpenId() {

		return mQQAuth.getQQToken().getOpenId();
	}

	public QQToken getQQToken() {

		return this.mQQAuth.getQQToken();
	}

	public int gift(Activity activity, Bundle params, IUiListener listener) {
		
		new SocialApi(mQQAuth.getQQToken()).gift(activity, params, listener);
		
		return 0;
	}

	@Deprecated
	public void handleLoginData(Intent intent, IUiListener listener) {
		UIListenerManager.getInstance().handleDataToListener(intent, listener);
	}

	public int invite(Activity activity, Bundle params, IUiListener listener) {

		new SocialApi(mQQAuth.getQQToken()).invite(activity, params, listener);
		return 0;
	}

	/**
	 * Needs both a valid session and a non-null open id; after logout the open id is null, so this
	 * returns false.
	 */
	public boolean isReady() {

		return (isSessionValid() && (getOpenId() != null));
	}

	public boolean isSessionValid() {

		return mQQAuth.isSessionValid();
	}

	public boolean isSupportSSOLogin(Activity activiy) {

		// Returns false as soon as no version name can be read for the QQ package, before
		// checkMobileQQ runs.
		if (SystemUtils.getAppVersionName(activiy, "com.tencent.mobileqq") == null) {
			return false;
		}
		return SystemUtils.checkMobileQQ(activiy);
	}

	/**
	 * 登陆授权方法, 请在下列情况下调用
	 *
	 * 1. 需要让用户填写QQ号码的时候 
	 * 2. 需要获取用户授权的时候
	 *
	 * @param activity
	 * @param scope
	 * @param listener
	 * @return
	 */
	public int login(Activity activity, String scope, IUiListener listener) {

		return mQQAuth.login(activity, scope, listener);
	}

	public int loginServerSide(Activity activity, String scope, IUiListener listener) {

		// The server_side flag is appended to the scope, for example "get_user_info" becomes
		// "get_user_info,server_side".
		return mQQAuth.login(activity, scope + "," + "server_side", listener);
	}

	/**
	 * sdk定制登录
	 */
	public int loginWithOEM(Activity activity, String scope, IUiListener listener, String serviceId, String token,
			String driverType) {
		return mQQAuth.loginWithOEM(activity, scope, listener, serviceId, token, driverType);
	}

	public void logout(Context context) 
	{
		// Clears the token in place, so anything already holding this QQToken also sees it
		// cleared.
		mQQAuth.getQQToken().setAccessToken(null, "0");
		mQQAuth.getQQToken().setOpenId(null);
	}

	public int reAuth(Activity activity, String scope, IUiListener listener) {

		return mQQAuth.reAuth(activity, scope, listener);
	}

	public void releaseResource() {
	}

	public void reportDAU() {

		mQQAuth.reportDAU();
	}

	/**
	 * Blocking call that uses the token and the context stored by createInstance; network and HTTP
	 * failures reach the caller as the declared exceptions.
	 */
	public JSONObject request(String graphPath, Bundle params, String httpMethod) throws IOException, JSONException, HttpUtils.NetworkUnavailableException, HttpUtils.HttpStatusException {

		return HttpUtils.request(mQQAuth.getQQToken(), Global.getContext(), graphPath, params, httpMethod);
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {

		// The listener is handed to HttpUtils, which reports the result to it asynchronously.
		HttpUtils.requestAsync(mQQAuth.getQQToken(), Global.getContext(), graphPath, params, httpMethod, listener);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		String msg = "setAccessToken(), expiresIn = " + expiresIn;
		mQQAuth.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId)
	{
		mQQAuth.setOpenId(Global.getContext(), openId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener iUiListener) {
		
		// The listener goes into a static field of AuthExActivity before sharing starts, so that
		// activity can deliver the result; each share call overwrites the listener from the
		// previous one.
		AuthExActivity.iUiListener = iUiListener;
		
		QQShareEx shareEx = new QQShareEx(activity, mQQAuth.getQQToken());
		shareEx.shareToQQ(activity, params, iUiListener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener iUiListener) {

		// Same static hand-off as shareToQQ, so a Qzone share and a QQ share share one listener
		// slot.
		AuthExActivity.iUiListener = iUiListener;

		QzoneShareEx shareEx = new QzoneShareEx(activity, mQQAuth.getQQToken());
		shareEx.shareToQzone(activity, params, iUiListener);
	}

	public int story(Activity activity, Bundle params, IUiListener listener) {

		new SocialApi(mQQAuth.getQQToken()).story(activity, params, listener);
		return 0;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data){

		return false;
	}

	/**
	 * The Fragment variant passes an empty string as the helper's final argument.
	 */
	public int login(Fragment fragment, String scope, IUiListener listener) {
		return this.mQQAuth.login(fragment, scope, listener, "");
	}
	
	public int loginServerSide(Fragment fragment, String scope, IUiListener listener) {
		// Builds the same ",server_side" suffix as the Activity variant, using Logger.concat.
		return this.mQQAuth.login(fragment, Logger.concat(scope, "," + "server_side"), listener, "");
	}
}
