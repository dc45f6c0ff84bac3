/*
 * A single static helper that starts a StringBuilder from a string.
 */
package common.core.text.log;

/**
 * 字符串拼接
 */
public class Logger {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }
}
