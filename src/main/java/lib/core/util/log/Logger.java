/*
 * Static helpers: a StringBuilder starter, and a debug log of message plus value under "Logger"
 * that print calls through debug.
 */
package lib.core.util.log;

import android.util.Log;

/**
 * 调试日志与字符串拼接
 */
public class Logger {

    private static final String TAG = "Logger";

    public static StringBuilder buildTag(String s) {
        return new StringBuilder(s);
    }

    public static void debug(String msg, String value) {
        Log.d(TAG, msg + value);
    }

    public static void print(String msg, String value) {
        debug(msg, value);
    }
}
