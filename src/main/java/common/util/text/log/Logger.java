/*
 * A single static helper that joins two strings in order.
 */
package common.util.text.log;

/**
 * 字符串拼接
 */
public class Logger {

    public static String concat(String a, String b) {
        return a + b;
    }
}
