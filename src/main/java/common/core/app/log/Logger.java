/*
 * Stateless static helpers: StringBuilder starters, debug logging under the tag "Logger", text
 * colour from a resource, and width-sized image loading. debug and concatInt both log through
 * log(String, int).
 */
package common.core.app.log;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * 公共小工具：拼字符串、调试日志、文字颜色、按宽度加载图片
 */
public class Logger {

    private static final String TAG = "Logger";

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder log(String s) {
        return new StringBuilder(s);
    }

    public static void log(String msg, int value) {
        // The int is appended as text: ("count=", 3) logs "count=3".
        Log.d(TAG, msg + value);
    }

    public static void debug(String msg, int value) {
        log(msg, value);
    }

    public static void concatInt(String msg, int value) {
        log(msg, value);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // Resolves the colour resource through the context's resources before applying it.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * 按宽度和级别（BitmapUtil.scaleForLevel）取对应尺寸的图片
     */
    public static void loadImage(int width, int level, String url, MDLDraweeView view) {
        // scaleForLevel turns width and level into a size, addSizeSuffix adds it to the url, and
        // the drawee loads the result.
        view.loadUri(BitmapUtil.addSizeSuffix(url, BitmapUtil.scaleForLevel(width, level)));
    }
}
