/*
 * A web view for in-app pages. init turns on JavaScript, switches off caching, database storage
 * and form saving, appends the app version to the user agent, and clears all cookies. It then
 * attaches the base class's chrome and web view clients. The constructor also switches off
 * overscroll effects.
 */
package com.velderex.beauteous.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.velderex.beauteous.utils.DeviceInfoUtils;
import com.velderex.beauteous.views.SimpleWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebAppWebView extends SimpleWebView {

    final String logTag;

    @SuppressLint("SetJavaScriptEnabled")
    public WebAppWebView(Context context) {
        this(context, null);
    }

    public WebAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logTag = "WebAppWebView";
        // Switches off the overscroll effect at the content edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected final void init() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setSaveFormData(false);
        s.setAllowFileAccess(true);
        // A wide viewport follows the page's viewport meta tag. With overview mode off, pages are
        // not zoomed out to fit the screen.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(false);
        s.setDefaultTextEncodingName("utf-8");
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setAppCacheEnabled(false);
        s.setDatabaseEnabled(false);
        // 不使用缓存
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 设置 User-Agent
        String ua = s.getUserAgentString();
        // The version name from DeviceInfoUtils is appended after a space and a fixed token.
        s.setUserAgentString(ua + " MeiDaiLa/" + DeviceInfoUtils.getVersionName(getContext()));

        // synchronize cookie
        CookieSyncManager.createInstance(getContext());

        // createInstance must run before getInstance, which throws otherwise.
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        // Both session and persistent cookies are removed each time init runs, so pages start with
        // no stored cookies.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // Any exception from removing the bridge is ignored so that setup continues.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
        }

        // m_chromeClient and mWebViewClient are not declared here and come from the base class.
        this.setWebChromeClient(m_chromeClient);
        this.setWebViewClient(mWebViewClient);
    }

    public void setWebViewListener(WebViewListener listener) {
        setOnSimpleEventListener(listener);
    }
}
