/*
 * Static helpers that join two or three strings in order.
 */
package common.core.util.log;

/**
 * 字符串拼接
 */
public class Logger {

    public static String append(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
