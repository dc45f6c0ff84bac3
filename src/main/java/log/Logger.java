/*
 * Stateless static helpers for strings, error logging, Tencent UI error callbacks, inflation,
 * height from an aspect ratio, text colour and width-sized image loading. setTextColorRes and
 * displayImage are only other names for setTextColor and loadImage.
 */
package log;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * 公共小工具：拼字符串、日志、布局、文字颜色、按宽度加载图片
 */
public class Logger {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 以 UiError 回调错误
     */
    public static void notifyError(int errorCode, String errorMessage, String errorDetail, IUiListener listener) {
        // The three values are wrapped in a UiError and passed straight to the listener, so
        // listener must not be null.
        listener.onError(new UiError(errorCode, errorMessage, errorDetail));
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, but the view is inflated into root, which need
        // not be the same group.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * 宽度 width 去掉 padding 后，按 ratioW:ratioH 的比例算出高度
     */
    public static int scaledHeight(int width, int padding, int ratioH, int ratioW) {
        // Multiplies before dividing to keep precision, and integer division then drops the rest:
        // width 720, padding 40 and ratio 9:16 give 680 * 9 / 16 = 382. A ratioW of 0 throws
        // ArithmeticException.
        return (width - padding) * ratioH / ratioW;
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }

    /**
     * 按宽度和级别（BitmapUtil.scaleForLevel）取对应尺寸的图片
     */
    public static void loadImage(int width, int level, String url, MDLDraweeView view) {
        view.loadUri(BitmapUtil.addSizeSuffix(url, BitmapUtil.scaleForLevel(width, level)));
    }

    public static void displayImage(int width, int level, String url, MDLDraweeView view) {
        loadImage(width, level, url, view);
    }
}
