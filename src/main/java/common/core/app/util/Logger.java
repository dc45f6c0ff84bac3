/*
 * Stateless static helpers for building strings and loading images at a size chosen from a width;
 * showImage is only another name for loadImage.
 */
package common.core.app.util;

import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;

/**
 * 公共小工具：拼字符串、按宽度加载图片
 */
public class Logger {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }

    public static String formatInt(String prefix, int value) {
        // ("n", 5) gives "n5".
        return prefix + value;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * 按宽度和级别（BitmapUtil.scaleForLevel）取对应尺寸的图片
     */
    public static void loadImage(int width, int level, String url, MDLDraweeView view) {
        // The size comes from BitmapUtil.scaleForLevel and is added to the url by addSizeSuffix
        // before loading.
        view.loadUri(BitmapUtil.addSizeSuffix(url, BitmapUtil.scaleForLevel(width, level)));
    }

    public static void showImage(int width, int level, String url, MDLDraweeView view) {
        loadImage(width, level, url, view);
    }
}
