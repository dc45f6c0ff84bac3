/*
 * A WebView that configures settings for hosted pages, copies the app's stored cookies into the
 * platform CookieManager, and exposes the user's selected location to page scripts.
 * configureWebView, a SimpleWebView hook, applies the settings, cookies, clients and location
 * script in that order. syncCookies reruns only the cookie step.
 */
package com.velderex.beauteous.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.helpers.LocationHelper;
import com.velderex.beauteous.helpers.PersistentCookieStore;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.net.HttpCookie;
import java.util.List;
import java.util.Vector;

@SuppressLint("SetJavaScriptEnabled")
public class MDLWebView extends SimpleWebView {

    public MDLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the overscroll edge effect.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MDLWebView(Context context) {
        this(context, null);

    }

    final String webViewTag = "WebAppWebView";

    @Override
    protected final void configureWebView() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);

        // The wide viewport honors the page's viewport meta tag. With overview mode off, the page
        // is not zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Appends an app token and the installed version name to the default user agent, so
        // requests from this view can be told apart.
        webSettings
                .setUserAgentString(webSettings.getUserAgentString() +
                        " MeiDaiLa/" +
                        DeviceInfoUtils.getVersionName(getContext()));
        // Cookie setup is wrapped so that a failure there does not stop the rest of the
        // configuration.
        try {
            setupCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // chromeClient and pageClient are inherited fields. They are set before loadUrl, so the
        // script load below already goes through them.
        setWebChromeClient(chromeClient);
        setWebViewClient(pageClient);
        String cityStr;
        String provinceStr;
        MDLLocationInfo info = LocationHelper.getSelectedLocation(getContext());
        // With no selected location, a fixed default city and province are used.
        if (info == null) {
            cityStr = "广州";
            provinceStr = "广东";
        } else {
            cityStr = info.getCity();
            provinceStr = info.getProvince();
        }
        // A javascript: URL that defines a global mdlApp object whose selectedLocation holds city
        // and province. It is loaded last, after JavaScript has been enabled.
        String injectJsStr = "javascript:  var mdlApp = {}; mdlApp.selectedLocation={city:'"
                + cityStr + "', province:'" + provinceStr + "'}; " +
                "window.mdlApp = mdlApp;";
        loadUrl(injectJsStr);

    }

    public final void syncCookies() {
        try {
            setupCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the persisted cookies into CookieManager for the site host, adds a device id cookie,
     * and persists the result.
     */
    private void setupCookies() {

        PersistentCookieStore cookieStore = new PersistentCookieStore(
                getContext());

        List<HttpCookie> cookies = cookieStore.getCookies();
        // Before Lollipop, a CookieSyncManager instance must exist before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        cookieManager.getCookie("velderex.com");

        if (cookies != null) {
            // Each stored cookie is rewritten as name=value;Domain=…;Path=…. For example, a cookie
            // sid with value 42 and path / becomes sid=42;Domain=<its domain>;Path=/.
            for (HttpCookie httpCookie : cookies) {
                String url = "velderex.com";
                String cookieStr = httpCookie.getName() + "="
                        + httpCookie.getValue() + ";Domain=" +
                        httpCookie.getDomain() + ";Path="
                        + httpCookie.getPath();

                cookieManager.setCookie(url, cookieStr);
            }
        } else {
            // When the store returns no list, the host's existing cookies are blanked instead.
            expireCookies("velderex.com", cookieManager);
        }

        // The device id cookie is written every time, whether or not stored cookies existed.
        cookieManager.setCookie("velderex.com", "OSInfo=" + DeviceInfoUtils.getEncodedDeviceId(getContext()) +
                ";Domain=mdl.com;Path=/");
        // Flush on Lollipop and later, or sync through CookieSyncManager on older versions, so the
        // cookies are persisted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getContext()).sync();
        }
    }

    /**
     * Reads the host's current cookie header, collects the cookie names, and rewrites each name
     * with an empty value and Path=/. For example, "a=1; b=2" yields a and b, written as
     * "a=;Domain=<domain>;Path=/". An empty domain or an empty header writes nothing and skips the
     * flush.
     */
    private void expireCookies(String domain, CookieManager cookieManager) {
        if (!TextUtils.isEmpty(domain)) {
            Vector<String> cookieKeys = null;
            String wholeCookie = cookieManager.getCookie(domain);
            if (!TextUtils.isEmpty(wholeCookie)) {
                String[] pairs = wholeCookie.split(";");
                for (int index = 0, size = pairs.length; index < size; index++) {
                    pairs[index] = pairs[index].trim();
                }
                cookieKeys = new Vector<String>();
                for (int index = 0, size = pairs.length; index < size; index++) {
                    String pair = pairs[index];
                    // Parts without "=" are skipped, and the name is the text before the first
                    // "=".
                    if (!TextUtils.isEmpty(pair) && pair.contains("=")) {
                        String[] items = pair.split("=");
                        String key = items[0];
                        cookieKeys.add(key);
                    }
                }
                // An empty list is turned into null, so the write loop and flush below are
                // skipped.
                if (cookieKeys != null && cookieKeys.isEmpty()) {
                    cookieKeys = null;
                }
            }
            if (cookieKeys != null && !cookieKeys.isEmpty()) {
                String expiredCookie;
                for (int index = 0, size = cookieKeys.size(); index < size; index++) {
                    String k = cookieKeys.get(index);
                    expiredCookie = k + "=" + ";Domain=" + domain + ";Path=/";
                    cookieManager.setCookie(domain, expiredCookie);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.createInstance(getContext()).sync();
                }
                // verify
                wholeCookie = cookieManager.getCookie(domain);
            }
        }
    }

}
