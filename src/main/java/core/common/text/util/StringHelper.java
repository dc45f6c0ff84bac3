/*
 * logAndParse writes message plus log at debug level under "StringHelper", then returns
 * AppUtils.fromJson(json, clz); the logged text does not affect the parse.
 */
package core.common.text.util;

import android.util.Log;

import com.velderex.beauteous.json.AppUtils;

/**
 * 打印后解析 JSON
 */
public class StringHelper {

    private static final String TAG = "StringHelper";

    public static <T> T logAndParse(String msg, String log, String json, Class<T> clz) {
        Log.d(TAG, msg + log);
        return AppUtils.fromJson(json, clz);
    }
}
