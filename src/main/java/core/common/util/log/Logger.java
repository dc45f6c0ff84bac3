/*
 * Static helpers: one sets a TextView's colour from a resource resolved through the context, and
 * the other logs message plus value at debug level under "Logger".
 */
package core.common.util.log;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

/**
 * 文字颜色与调试日志
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void debug(String msg, String value) {
        Log.d(TAG, msg + value);
    }
}
