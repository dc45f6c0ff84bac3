/*
 * Static helpers: a StringBuilder starter and a debug log of message plus value under the tag
 * "Logger".
 */
package common.core.log.util;

import android.util.Log;

/**
 * 调试日志与字符串拼接
 */
public class Logger {

    private static final String TAG = "Logger";

    public static StringBuilder startMessage(String s) {
        return new StringBuilder(s);
    }

    public static void log(String msg, String value) {
        Log.d(TAG, msg + value);
    }
}
