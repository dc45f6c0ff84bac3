/*
 * Serves as the common parent of the app's screens, with toast, dialog and loading-spinner helpers
 * that many alias methods forward to. On create, builds that are not debuggable check the package
 * signing certificate against a fixed hash, and the screen's font scaling is pinned to normal.
 * Resume and pause report to analytics unless trackingEnabled is false. Resume closes push
 * notifications; when a stop leaves the app out of the foreground, stored analytics are flushed,
 * caches are cleared and push notifications are reopened. A single LoadingDialog field ensures
 * only one spinner is shown at a time.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;

import com.velderex.beauteous.controllers.AnalyticsHelper;
import com.velderex.beauteous.controllers.UserInfoStore;
import com.velderex.beauteous.controllers.cache.CacheManager;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.json.AppUtils;
import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.CommonDialog;
import com.velderex.beauteous.views.LoadingDialog;
import com.qiyukf.unicorn.R;
import analytics.stats.agent.StatisticsAgent;

public class BaseActivity extends FragmentActivity {

	/**
	 * Filled in onCreate with the default display's size in pixels.
	 */
	protected Point screenConfig;

	/**
	 * Subclasses can set this to false to skip the analytics calls in onResume and onPause.
	 */
	protected boolean trackingEnabled = true;
	/**
	 * Read only when a new loading dialog is built, so changing it affects later spinners, not one
	 * already showing.
	 */
	protected boolean cancelable = true;
	/** Set by the older detail screens as they start; nothing here reads it. */
	protected boolean isBusy;
	/**
	 * The spinner currently shown, or null; showLoading creates it and dismissLoading or its
	 * dismiss listener clears it.
	 */
	LoadingDialog loadingDialog;

	public void showToast(String msg) {

		// A screen that is finishing shows no toast; getActivity returns this, so the null check
		// below always passes.
		if (isFinishing()) {
			return;
		}
		Activity activity = getActivity();
		if (activity != null) {
			AppUtils.showCenteredToast(this, msg);
		}
	}

	public void showToast(int msgRes) {
		showToast(getString(msgRes));
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	public void showMessage(int msgRes) {
		showToast(msgRes);
	}

	// The same toasts under the other names the screens call them by.

	public void showToastMessage(String msg) {
		showToast(msg);
	}

	public void showToastMessage(int msgRes) {
		showToast(msgRes);
	}

	public void showToastText(String msg) {
		showToast(msg);
	}

	public void showTip(String msg) {
		showToast(msg);
	}

	public void showMessageRes(int msgRes) {
		showToast(msgRes);
	}

	/**
	 * 显示Dialog
	 * 
	 * @param msg
	 */
	public void showDialog(String msg, CommonDialog.ButtonClickListener mListener) {

		if (isFinishing()) {
			return;
		}
		// Failures while building or showing the dialog are printed and dropped; the listener may
		// be null, as showDialog(String) passes.
		try {
			Activity activity = getActivity();
			CommonDialog dialog = new CommonDialog(activity, R.style.mdlCommonDialogStyle, 0);
			dialog.setTexts(getString(R.string.normalCommonDialog_title), msg,
					getString(R.string.normalCommonDialog_know_btn),
					getString(R.string.normalCommonDialog_cancel_btn));
			dialog.setListener(mListener);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToastRes(final int messageRes) {
		Activity activity = getActivity();
		if (activity != null) {
			// The toast is posted to the UI thread, so this overload can be called from a worker
			// thread, unlike the direct showToast calls.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					String message = getActivity().getString(messageRes);
					showToast(message);
				}
			});
		}
	}

	public void showLoading() {

		showLoading(null);
	}

	public void showDialog(String msg) {
		showDialog(msg, null);
	}

	public void showLoading(String message) {

		if (isFinishing()) {
			return;
		}
		// While a spinner is already showing, the call does nothing and its message is not
		// replaced: showLoading("A") then showLoading("B") keeps "A".
		if(loadingDialog == null) {
			try{
				loadingDialog = new LoadingDialog(this);
				loadingDialog.setMessage(message);
				loadingDialog.setCancelable(cancelable);
				loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// The field is cleared only when the dismissed dialog is the one it still
						// holds, so a late dismiss from an older dialog cannot clear a newer one.
						if(loadingDialog != null && dialog != null && dialog.hashCode() == loadingDialog.hashCode()){
							loadingDialog = null;
						}
					}
				});
				loadingDialog.showDialog();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because every screen extends this class, a child that returns 1111 makes this screen
		// return 1111 too, which closes the whole chain of screens in turn.
		if(resultCode == 1111){ // pass the result code on and leave this page
			getActivity().setResult(1111);
			getActivity().onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		try{
			super.onBackPressed();
		} catch (Exception e){
			e.printStackTrace();
			// If the default back handling throws, the screen is finished directly; the exit
			// animation below is applied in both cases.
			finish();
		}
		overridePendingTransition(R.anim.scale_in, R.anim.move_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String className = getClass().getName();

		super.onCreate(savedInstanceState);

		if (!SystemUtils2.isDebuggable(this)) {
			// compare the package signatures with the expected certificate MD5
			boolean tampered = false;
			// If the package lookup throws, tampered stays false and the screen carries on.
			try {
				String packageName = getPackageName();
				PackageInfo pkgInfo = getPackageManager().getPackageInfo(packageName,
						PackageManager.GET_SIGNATURES);
				Signature[] signatures = pkgInfo.signatures;
				// A null signature array counts as tampered; an empty array skips the loop and
				// leaves tampered false.
				if (signatures == null) {
					tampered = true;
				} else {
					String certMd5 = "F4B5E4AC80907570DE29304769FA319C";
					// Each signature's character form is hashed and compared; the first match
					// stops with false, and otherwise the flag ends as true.
					for (int i = 0; i < signatures.length; i++) {
						String signature = signatures[i].toCharsString();
						if (certMd5.equals(DeviceInfoUtils.md5Hex(signature))) {
							tampered = false;
							break;
						}
						tampered = true;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// onCreate does not stop here; the non-cancelable dialog finishes the screen once its
			// button is tapped.
			if (tampered) {
				showInvalidDialog();
				signatureValid = false;
			}
		}

		screenConfig = new Point();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(
				screenConfig);

		// 防止字体放大
		Resources res = getResources();
		Configuration configuration = res.getConfiguration();
		configuration.fontScale = 1; // 1 表示正常大小
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Making scaledDensity equal density renders sp sizes like dp, so the system font-size
		// setting has no effect.
		metrics.scaledDensity = metrics.density;

	}

	@Override
	protected void onDestroy() {
		String className = getClass().getName();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		String className = getClass().getName();
		if (trackingEnabled) {
			String pauseMessage = "activityPause : " + getClass().getName();
			StatisticsAgent.onPause(this);
		}
		// The toast shared through AppUtils is cancelled so it does not stay on screen after this
		// one pauses.
		Toast toast = AppUtils.toast;
		if (toast != null) {
			try {
				toast.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		String className = getClass().getName();
		if (trackingEnabled) {
			AnalyticsHelper.onActivityResume(this, this);
		}
		super.onResume();
		SharedPreferences prefs = getSharedPreferences("Debug", 0);
		int maxGLTextureSize = prefs.getInt("KEY_MAX_GL_TEXTURE", 0);
		// The GL limit is queried only until a non-zero value has been stored; a zero result is
		// not saved, so the query runs again on the next resume.
		if (maxGLTextureSize == 0) {
			int[] values = new int[1];
			GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
			String message = "Max texture size = " + values[0];
			if (values[0] != 0) {
				prefs.edit().putInt("KEY_MAX_GL_TEXTURE", values[0]).commit();
			}
		}

		// close push notifications through reflection
		try {
			Class<?> class1 = Class
					.forName("com.velderex.beauteous.controllers.ConsultForwardController");
			Method method = class1.getMethod("closePushNotification");
			// The method is invoked as a static method, so the receiver is ignored; any failure,
			// such as the class not loading, is only printed.
			method.invoke(class1);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		
	}

	@Override
	protected void onStart() {
		String className = getClass().getName();
		super.onStart();
	}

	@Override
	protected void onStop() {
		String className = getClass().getName();
		super.onStop();
		boolean onForeground = SystemUtils2.isAppForegroundProcess(this);
		// This runs only when the stop leaves the app out of the foreground, not when moving
		// between its own screens.
		if (!onForeground) {
			SharedPreferences pref = getSharedPreferences("Analysis_Pres", 0);
			String data = pref.getString("temp", null);
			if (data != null) {
				// The pending "temp" record is saved before the whole preferences file is cleared
				// on the next line, which would otherwise lose it.
				AnalyticsHelper.saveStatRecord(this, data);
			}
			pref.edit().clear().commit();
			AnalyticsHelper.startLogUploader(this);
			SharedPreferences debugPrefs = getSharedPreferences("Debug", 0);
			debugPrefs.edit().remove("KEY_TEMP_PIC_UPLOAD_DOMAIN").commit();

			CacheManager.clearAll();

			// open push notifications through reflection
			try {
				Class<?> class1 = Class
						.forName("com.velderex.beauteous.controllers.ConsultForwardController");
				Method method = class1.getMethod("openPushNotification");
				// Reopens what onResume closed, so push notifications are on only while the app is
				// in the background.
				method.invoke(class1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		String message = "isOnForeground : " + onForeground;
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Caches are cleared at every trim level, not just at severe ones.
		CacheManager.clearAll();
	}

	// The same spinner under the other names the screens call it by.

	public void showLoadingDialog() {
		showLoading();
	}

	public void showProgressDialog() {
		showLoading();
	}

	public void showProgress() {
		showLoading();
	}

	public void dismissLoadingDialog() {
		dismissLoading();
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	public void closeProgressDialog() {
		dismissLoading();
	}

	public void dismissProgress() {
		dismissLoading();
	}

	public void hideProgress() {
		dismissLoading();
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void dismissLoading() {

		// 进度转圈
		LoadingDialog dialog = loadingDialog;
		if (dialog != null) {
			try {
				dialog.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadingDialog = null;
		}
	}

	protected void showInvalidDialog() {

		if (isFinishing()) {
			return;
		}
		try {
			new AlertDialog.Builder(this).setCancelable(false)
					.setTitle(R.string.dialog_invalid_title)
					.setMessage(R.string.dialog_invalid_message)
					.setPositiveButton(R.string.dialog_tip_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The OK button, the only way out of this dialog, closes the screen.
							finish();
						}
					}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLoading(int textRes) {
		showLoading(getString(textRes));
	}

	/**
	 * The three accessors below all return this screen itself.
	 */
	public Activity getActivity() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	public Activity getActivityContext() {
		return this;
	}

	/**
	 * The simple class name, e.g. "MainActivity".
	 */
	public String getActivityName() {
		return getClass().getSimpleName();
	}

	/**
	 * The logged-in user, or null when nobody is logged in.
	 */
	public UserInfoObject getCurrentUserInfo() {
		// A new UserInfoStore is built on each call, so the result reflects the stored user at the
		// time of the call.
		return new UserInfoStore(this).getUserInfo();
	}
	
	// page name of this activity
	public String getPageName(){
		// Returns this fixed name unless a subclass overrides it.
		return "BaseActivity";
	}

	/**
	 * Cleared in onCreate when the signature check fails; nothing in this class reads it.
	 */
	boolean signatureValid = true;
	
	public void releaseOrFinish(boolean mustFinish){
		try{
			// On API 21 and up, releaseInstance is called whatever mustFinish is; below that, the
			// screen finishes only when mustFinish is true.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				releaseInstance();
			}else{
				if(mustFinish){
					finish();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The list's back-to-top and home buttons: they show once the list is scrolled past its first
	 * row.
	 */
	protected void setupTopAndHomeLayout(android.widget.ListView list, android.view.ViewGroup layout) {
		// One listener handles both button clicks and list scrolling; setOnScrollListener replaces
		// any scroll listener the list already had.
		TopAndHomeListener listener = new TopAndHomeListener(this, list, layout);
		layout.findViewById(R.id.icon_top).setOnClickListener(listener);
		layout.findViewById(R.id.icon_home).setOnClickListener(listener);
		list.setOnScrollListener(listener);
	}

	/**
	 * Lets a signed-in user who may publish go on to the editor; others get the sign-in screen or
	 * the reason they may not publish.
	 */
	static void requestSpeakOut(Activity activity, PublishListener listener) {
		if (com.velderex.beauteous.controllers.AppHelper.requireLogin(activity, activity.getString(R.string.not_login_tip_send_note))) {
			return;
		}
		// The listener runs only when a user is signed in and canPublish allows it.
		if (com.velderex.beauteous.controllers.AppHelper.canPublish(activity)) {
			listener.onPublish();
		}
	}

	/** Loads the pictures of the older screens' list rows. */
	protected final com.velderex.beauteous.adapter.ListLoadListener imageLoader = new PictureLoader();

	/** The older screens' name for the list's top and home buttons. */
	protected void bindToolButtons(android.widget.ListView list, android.view.View tools) {
		// The tools view must be a ViewGroup, or this cast throws.
		setupTopAndHomeLayout(list, (android.view.ViewGroup) tools);
	}
}
