package c.c.a.a;

import android.util.Log;

import com.velderex.beauteous.json.AppUtils;

/**
 * 公共小工具（名称已混淆）：拼字符串、调试日志、打印后解析 JSON
 */
public class a_2 {

    private static final String TAG = "a_2";

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder a(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static void a(String msg, int value) {
        Log.d(TAG, msg + value);
    }

    public static void b(String msg, String value) {
        Log.d(TAG, msg + value);
    }

    public static <T> T a(String msg, String log, String json, Class<T> clz) {
        Log.d(TAG, msg + log);
        return AppUtils.fromJson(json, clz);
    }
}
