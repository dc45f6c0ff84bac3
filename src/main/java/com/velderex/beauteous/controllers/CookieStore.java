/*
 * Persists login-related values in the private "Cookies" preferences file: a raw cookie string, a
 * flattened header form of it, the last login number, a privacy-agreement flag and two upload
 * tokens. Cookies are saved as one string of entries joined by "&&@@". The readers split that
 * string again and parse each part with HttpCookie, returning either java.net or OkHttp cookie
 * objects. Every setter writes with a synchronous commit.
 */
package com.velderex.beauteous.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class CookieStore {
    Context context;

    public CookieStore(Context context) {
        this.context = context;
    }

    /**
     * Each call looks the preferences up by name again, so the instance holds nothing between
     * calls.
     */
    protected SharedPreferences getPrefs() {
        SharedPreferences prefs = context.getSharedPreferences("Cookies",
                Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Returns null, not an empty list, when nothing is stored. One piece may parse into several
     * cookies, and all are added; a malformed piece makes HttpCookie.parse throw out of this
     * method.
     */
    public List<HttpCookie> getCookieList() {
        String version = getPrefs().getString("COOKIE_VERSION2", null);
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        String cookieRoll[] = version.split("&&@@");
        List<HttpCookie> cookieList = new ArrayList<HttpCookie>();
        if (cookieRoll != null) {
            for (String singleCookie : cookieRoll) {
                cookieList.addAll(HttpCookie.parse(singleCookie));
            }
        }
        return cookieList;
    }

    /**
     * Unlike getCookieList, this returns an empty list when nothing is stored. Each HttpCookie is
     * copied field by field into an OkHttp builder, and the secure flag is set only when the
     * source cookie has it.
     */
    public List<Cookie> getCookieDataList() {
        String version = getPrefs().getString("COOKIE_VERSION2", null);
        if (TextUtils.isEmpty(version)) {
            return new ArrayList<Cookie>();
        }
        String cookieRoll[] = version.split("&&@@");
        List<Cookie> cookieList = new ArrayList<Cookie>();
        if (cookieRoll != null) {
            try {
                for (String singleCookie : cookieRoll) {
                    for (HttpCookie cookie : HttpCookie.parse(singleCookie)) {
                        Cookie.Builder builder = new Cookie.Builder();
                        builder.domain(cookie.getDomain());
                        builder.expiresAt(cookie.getMaxAge());
                        builder.path(cookie.getPath());
                        builder.name(cookie.getName());
                        builder.value(cookie.getValue());

                        if (cookie.getSecure()) {
                            builder.secure();
                        }
                        cookieList.add(builder.build());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cookieList;
    }

    public String getLastLoginNumber() {
        return getPrefs().getString("Last_login_number", "");
    }

    public boolean isPrivacyAgreed() {
        return getPrefs().getBoolean("Key_privacy_agreement", false);
    }

    /**
     * Returns the "name=value;..." string built by saveCookies, or null if nothing was saved.
     */
    public String getCookies() {
        String cookies = getPrefs().getString("cookies", null);
        return cookies;
    }

    public String getUploadToken() {
        return getPrefs().getString("UPLOAD_TOKEN", "");
    }

    public String getUploadTokenWithWatermark() {
        return getPrefs().getString("UPLOAD_TOKEN_WITH_WATERMARK", "");
    }

    /**
     * A null or empty input is ignored and leaves both stored forms untouched.
     */
    public void saveCookies(String cookiesJSON) {
        if (TextUtils.isEmpty(cookiesJSON)) {
            return;
        }
        String cookieRoll[] = cookiesJSON.split("&&@@");
        StringBuilder cookies = new StringBuilder();
        if (cookieRoll != null) {
            boolean first = true;
            for (String singleCookie : cookieRoll) {
                // The header form keeps only names and values joined by ";", so "a=1&&@@b=2"
                // becomes "a=1;b=2".
                for (HttpCookie currCookie : HttpCookie.parse(singleCookie)) {
                    if (!first) {
                        cookies.append(";");
                    } else {
                        first = false;
                    }
                    cookies.append(currCookie.getName()).append("=")
                            .append(currCookie.getValue());
                }
            }
        }
        String cookiesString = cookies.toString();
        SharedPreferences.Editor editor = getPrefs().edit();
        // The raw input is stored unchanged, so the readers above parse exactly what was passed
        // here.
        editor.putString("COOKIE_VERSION2", cookiesJSON);
        editor.putString("cookies", cookiesString);
        editor.commit();
    }

    public void setLastLoginNumber(String number) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("Last_login_number", number);
        editor.commit();
    }

    public void setUploadToken(String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("UPLOAD_TOKEN", token);
        editor.commit();
    }

    public void setPrivacyAgreed(boolean privacy) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("Key_privacy_agreement", privacy);
        editor.commit();
    }

    public void setUploadTokenWithWatermark(String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("UPLOAD_TOKEN_WITH_WATERMARK", token);
        editor.commit();
    }

}
