/*
 * Small static helpers: StringBuilder starters, debug logs under one tag that join a message with
 * an int or string value, and a parse that logs a line and then hands the JSON text to
 * AppUtils.fromJson.
 */
package com.velderex.beauteous.utils;

import android.util.Log;

import com.velderex.beauteous.json.AppUtils;

/**
 * 公共小工具：拼字符串、调试日志、打印后解析 JSON
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static void d(String msg, int value) {
        Log.d(TAG, msg + value);
    }

    public static void d(String msg, String value) {
        Log.d(TAG, msg + value);
    }

    public static <T> T parse(String msg, String log, String json, Class<T> clz) {
        // Only msg and log are written out; the json text is not logged, and the result is
        // whatever fromJson returns for it.
        Log.d(TAG, msg + log);
        return AppUtils.fromJson(json, clz);
    }
}
