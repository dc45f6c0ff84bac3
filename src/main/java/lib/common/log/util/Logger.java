/*
 * A single static helper that logs message plus value at debug level under "Logger".
 */
package lib.common.log.util;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void d(String msg, String value) {
        Log.d(TAG, msg + value);
    }
}
