/*
 * Stateless helpers that read device, package and SIM facts from a Context, build the request
 * headers from stored cookies and the user agent, and encode or convert strings and amounts. Each
 * lookup that can fail falls back to a fixed value (0, "" or the input) instead of throwing, so
 * callers always get something to send. The version getters share one package lookup, and
 * getRequestHeaders only forwards to buildRequestHeaders.
 */
package com.velderex.beauteous.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.velderex.beauteous.controllers.CookieStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备与版本信息、请求头、编码和金额换算
 */
public class DeviceInfoUtils {

    /**
     * 运营商：0 未知，1 移动，2 联通，3 电信（对应 R.array.net_operator_state）
     */
    public static int getCarrierType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, or no SIM operator code reported, the result is 0.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        // Matching is by prefix of the SIM operator code, and any code outside these three groups
        // also falls through to 0.
        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
            return 1;
        } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
            return 2;
        } else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
            return 3;
        }
        return 0;
    }

    /**
     * 渠道号，来自 manifest 的 UMENG_CHANNEL，没有时为 ""
     */
    public static String getChannel(Context context) {
        try {
            // Meta-data is only filled in when GET_META_DATA is requested, so the flag is needed
            // for the channel lookup.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                // The value is read as an Object and passed through String.valueOf, so a channel
                // declared as a number comes back as its decimal text.
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so getEncodedDeviceId and callers never see null.
        return id == null ? "" : id;
    }

    /**
     * Base64 编码的设备标识，用于 OSInfo cookie
     */
    public static String getEncodedDeviceId(Context context) {
        // URL_SAFE swaps '+' and '/' for '-' and '_' so the value can sit in a cookie, and NO_WRAP
        // keeps it on one line; '=' padding is kept. An empty id encodes to "".
        return Base64.encodeToString(getDeviceId(context).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * 屏幕分辨率，如 1080*1920
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Values come from the current display metrics, so the same device reports width and
        // height swapped after rotation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Shared by both version getters; on failure they report 0 and "" instead.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 接口请求头：会话 cookie 和 User-Agent
     */
    public static Map<String, String> buildRequestHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        String cookies = new CookieStore(context).getCookies();
        // The Cookie header is left out entirely when no cookies are stored, while User-Agent is
        // always present.
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie", cookies);
        }
        headers.put("User-Agent", com.velderex.beauteous.json.AppUtils.getUserAgent());
        return headers;
    }

    public static Map<String, String> getRequestHeaders(Context context) {
        return buildRequestHeaders(context);
    }

    /**
     * 发送前对手机号等做编码（Base64）
     */
    public static String encryptString(String source) {
        if (source == null) {
            return "";
        }
        // Plain Base64 with '+' and '/' and no line breaks; null gives "" rather than an encoding.
        return Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 32 位大写 MD5
     */
    public static String md5Hex(String source) {
        return com.velderex.beauteous.json.AppUtils.md5(source);
    }

    /**
     * UTF-8 URL 编码，null 为 ""
     */
    public static String urlEncode(String source) {
        if (source == null) {
            return "";
        }
        // UTF-8 is always supported, so the catch only guards the checked exception and falls back
        // to the unencoded text. Spaces become '+', so "a b&c" gives "a+b%26c".
        try {
            return URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * 解析 a=1&b=2 形式的参数
     */
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Splitting is on the first '=' only and values are not URL-decoded: "a=1&b=&=x&c&k=p=q"
        // yields a="1", b="", c="", k="p=q"; "=x" is dropped because its key would be empty, empty
        // pairs from "&&" are skipped, and a repeated key keeps its last value.
        for (String pair : query.split("&")) {
            int index = pair.indexOf("=");
            if (index > 0) {
                params.put(pair.substring(0, index), pair.substring(index + 1));
            } else if (pair.length() > 0) {
                params.put(pair, "");
            }
        }
        return params;
    }

    /**
     * 分转元
     */
    public static double centsToYuan(double cents) {
        // 1999 cents gives 19.99.
        return cents / 100.0;
    }

    /**
     * 元转分，四舍五入
     */
    public static int yuanToCents(double yuan) {
        // Math.round rounds halves upward, so 0.125 yuan gives 12.5 and then 13 cents, while
        // -0.125 gives -12; the long result is cast to int.
        return (int) Math.round(yuan * 100);
    }
}
