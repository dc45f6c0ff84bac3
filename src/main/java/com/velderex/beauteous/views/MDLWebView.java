/*
 * Web view that configures its settings and copies the app's stored cookies, a device-id cookie
 * and a location cookie into the shared cookie manager for one fixed host. init applies the
 * settings, syncs cookies and installs the base class's clients. syncCookiesSafely lets callers
 * resync later without an exception escaping. When no stored cookie list exists, the cookies
 * already set for the host are blanked by name, using parseCookieNames on the manager's cookie
 * header.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.CookieStore;
import com.velderex.beauteous.datamodels.MDLLocationInfo;
import com.velderex.beauteous.utils.DeviceInfoUtils;

import java.net.HttpCookie;
import java.util.List;
import java.util.Vector;

@SuppressLint("SetJavaScriptEnabled")
public class MDLWebView extends SimpleWebView {

	@SuppressLint("SetJavaScriptEnabled")
	public MDLWebView(Context context) {
		this(context, null);
	}

	public MDLWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// No overscroll effect at the content edges.
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * Writes in a fixed order: stored cookies or the clearing pass, then OSInfo, then uinfo, then
	 * one flush or sync at the end.
	 */
	@SuppressWarnings("deprecation")
    protected void syncCookies() {
	    List<HttpCookie> cookieList = new CookieStore(getContext()).getCookieList();
        // Before Lollipop, the CookieSyncManager must exist before the CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
        }
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, third-party cookies are off by default for each web view, so they
            // are enabled for this one.
            cm.setAcceptThirdPartyCookies(this, true);
        }
        String cookiesStr = cm.getCookie("webhost.example");
        String cookiesLog = "cookiesStr : " + cookiesStr;

        // Only a null list triggers clearing; an empty list writes nothing and leaves the existing
        // cookies in place.
        if (cookieList != null) {
            for (HttpCookie cookie : cookieList) {
                StringBuilder sb = new StringBuilder();
                // Each stored cookie becomes a Set-Cookie style string: name sid, value 42, domain
                // d and path / give sid=42;Domain=d;Path=/.
                sb.append(cookie.getName()).append("=").append(cookie.getValue())
                        .append(";Domain=").append(cookie.getDomain()).append(";Path=")
                        .append(cookie.getPath());
                String value = sb.toString();
                cm.setCookie("webhost.example", value);
            }
        } else {
            clearCookiesForUrl("webhost.example", cm);
        }
        
        StringBuilder sbOSInfo = new StringBuilder();
        sbOSInfo.append("OSInfo=").append(DeviceInfoUtils.getEncodedDeviceId(getContext()))
                .append(";Domain=").append("webhost.example")
                .append(";Path=/");
        String OSInfoCookieValue = sbOSInfo.toString();
        cm.setCookie("webhost.example", OSInfoCookieValue);

        // When no location is saved, a fixed default province and city are used.
        MDLLocationInfo locationInfo = AppHelper.loadLocationInfo(getContext());
        
        String province;
        String city;
        if (locationInfo == null) {
            province = "广东";
            city = "广州";
        }else{
            province = locationInfo.getProvince();
            city = locationInfo.getCity();
        }

        StringBuilder sbUinfo = new StringBuilder();
        // Province and city are joined with a semicolon and URL-encoded as one value, so that
        // semicolon is not read as a cookie attribute separator.
        sbUinfo.append("uinfo=").append(DeviceInfoUtils.urlEncode(province + ";" + city))
                .append(";Domain=").append("webhost.example").append(";Path=/");
        String uinfo = sbUinfo.toString();
        cm.setCookie("webhost.example", uinfo);

        // Commits all the writes above in one step, after the last setCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.flush();
        }else{
            CookieSyncManager.createInstance(getContext()).sync();
        }
    }

	/**
	 * Same as syncCookies, but any exception is printed instead of thrown.
	 */
	public void syncCookiesSafely() {
        try {
            syncCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@SuppressWarnings("deprecation")
	@Override
	protected void init() {
		final WebSettings ws = getSettings();
        ws.setJavaScriptEnabled(true); // 支持js
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);
        ws.setSaveFormData(false);
        // The wide viewport honors the page's viewport meta tag, while turning overview mode off
        // keeps the page from being zoomed out to fit.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(false);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setGeolocationEnabled(true);

        // Mixed content mode exists only from Lollipop on; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Appends the app token and its version name to the default user agent, so servers see
		// which app and version made the request.
		ws.setUserAgentString(
                new StringBuilder().append(ws.getUserAgentString())
                        .append(" DemoApp/")
                        .append(DeviceInfoUtils.getVersionName(getContext())).toString());

		// A failure in cookie syncing is printed and does not stop the rest of init.
		try {
        	syncCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		try {
			// Removes the bridge object that older system web views expose under this name; the
			// try keeps init going if the removal fails.
			removeJavascriptInterface("searchBoxJavaBridge_");
		} catch (Exception e) {
			e.printStackTrace();
		}

		setWebChromeClient(m_chromeClient);
		setWebViewClient(mWebViewClient);
	}

	@Override
	public void release() {
		// Stops the current load and replaces the page with a blank one.
		stopLoading();
		loadUrl("about:blank");
	}
	
	// Expires every cookie currently stored for the given host.
	protected void clearCookiesForUrl(String url, CookieManager cm) {
	    // An empty host means there is nothing to clear.
	    if (TextUtils.isEmpty(url)) {
            return;
        }
        String cookiesStr = cm.getCookie(url);
        Vector<String> names = parseCookieNames(cookiesStr);
        // Each named cookie is rewritten with an empty value at path / on the host; nothing is
        // flushed when no names are found.
        if (names != null && !names.isEmpty()) {
            int len = names.size();
            for (int i = 0; i < len; i++) {
                String name = names.get(i);
                
                StringBuilder sbOSInfo = new StringBuilder();
                sbOSInfo.append(name).append("=")
                        .append(";Domain=").append(url)
                        .append(";Path=/");
                String OSInfoCookieValue = sbOSInfo.toString();
                cm.setCookie(url, OSInfoCookieValue);
                
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cm.flush();
            }else{
                CookieSyncManager.createInstance(getContext()).sync();
            }
            String clearedLog = "clearCookieByUrlInternal cookiesStr : " + cm.getCookie(url);
        }
    }
	
	/**
	 * Splits a Cookie header into names. For "a=1; b=2; c" the parts trim to a=1, b=2 and c, and
	 * the result is a and b, because c has no equals sign.
	 */
	protected Vector<String> parseCookieNames(String cookiesStr) {
        if (TextUtils.isEmpty(cookiesStr)) {
            return null;
        }
        String[] cookies = cookiesStr.split(";");
        int len = cookies.length;
        for (int i = 0; i < len; i ++) {
            cookies[i] = cookies[i].trim();
        }
        Vector<String> result = new Vector<String>();
        for (int i = 0; i < len; i ++) {
            if (!TextUtils.isEmpty(cookies[i]) && cookies[i].contains("=")) {
                result.add(cookies[i].split("=")[0]);
            }
        }
        // Returns null, never an empty vector, when no name is found, so callers check for null.
        if (result.isEmpty()) {
            result = null;
        }
        return result;
    }
}
