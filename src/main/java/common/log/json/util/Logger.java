/*
 * Logs message plus log text at debug level, then parses json into clz with AppUtils.fromJson; the
 * logged text plays no part in the parse.
 */
package common.log.json.util;

import android.util.Log;

import com.velderex.beauteous.json.AppUtils;

/**
 * 打印后解析 JSON
 */
public class Logger {

    private static final String TAG = "Logger";

    public static <T> T parse(String msg, String log, String json, Class<T> clz) {
        Log.d(TAG, msg + log);
        return AppUtils.fromJson(json, clz);
    }
}
