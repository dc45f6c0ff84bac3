/*
 * Sets up a WebView with JavaScript, zoom, file access and a wide-viewport layout, and installs
 * its own page and chrome clients. Each construction also starts cookie sync and removes every
 * cookie from the process-wide CookieManager, so cookies set by other WebViews are lost too. Back,
 * forward, pause and resume are guarded so they only reach the superclass when they can apply.
 */
package com.velderex.beauteous.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class SimpleWebView extends WebView {

	final String logTag = "SimpleWebView";
	
	/**
	 * Both clients receive this view and are created as fields, so they exist before
	 * configureWebView installs them.
	 */
	WebViewClient pageClient = new SimpleWebViewClient(this);
	WebChromeClient chromeClient = new SimpleWebChromeClient(this);
	WebChromeClient.CustomViewCallback customViewCallback;
	View customView;
	/**
	 * Only stored by setCallback; it may be null.
	 */
	SimpleWebViewCallback callback;

	@SuppressLint("SetJavaScriptEnabled")
	public SimpleWebView(Context context) {
		this(context, null);
	}
	
	public SimpleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Settings and clients are applied once per instance; subclasses can override
		// configureWebView.
		configureWebView();
	}
	
	/**
	 * 设置回调
	 */
	public final void setCallback(SimpleWebViewCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void goBack() {
		// Does nothing when there is no earlier page in the history.
		if (canGoBack()) {
			super.goBack();
		}
	}
	
	@Override
	public void goForward() {
		if (canGoForward()) {
			super.goForward();
		}
	}
	
	protected void configureWebView() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true); //设置是否支持变焦
		settings.setBuiltInZoomControls(true);
		settings.setSaveFormData(false);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(false); //Application Caches 缓存空间
		settings.setDatabaseEnabled(false); //是否使用数据库
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// CookieSyncManager must be created before getInstance is called on it.
		CookieSyncManager.createInstance(getContext());  
		CookieSyncManager.getInstance().startSync(); 
		CookieManager.getInstance().removeSessionCookie();
		// Clears stored cookies after the session ones, leaving the shared store empty.
		CookieManager.getInstance().removeAllCookie();
		
		// 移除系统注入的 searchBoxJavaBridge_ 接口
		try {
			// Any exception from this removal is swallowed so that setup continues.
			removeJavascriptInterface("searchBoxJavaBridge_");
		} catch (Exception e) {
		}
		
		setWebChromeClient(chromeClient);
		setWebViewClient(pageClient);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		// Below API level 11, onPause and onResume do nothing.
		if (Build.VERSION.SDK_INT >= 11) {
			super.onPause();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		// Same API 11 guard as onPause.
		if (Build.VERSION.SDK_INT >= 11) {
			super.onResume();
		}
	}
}
