/*
 * Holds the smsto: scheme prefix and a case-insensitive manufacturer check.
 */
package com.velderex.beauteous.utils;

/**
 * 短信 scheme 与厂商判断
 */
public class UnicodeUtil {

    public static final String URI_SCHEME_SMSTO = "smsto:";

    /**
     * 厂商名包含 brand（不区分大小写）
     */
    public static boolean checkBrand(String manufacturer, String brand) {
        // A null manufacturer gives false, an empty brand matches any non-null manufacturer, and
        // brand itself must not be null.
        return manufacturer != null && manufacturer.toLowerCase().contains(brand.toLowerCase());
    }
}
