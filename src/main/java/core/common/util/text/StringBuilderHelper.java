/*
 * A single static helper that starts a StringBuilder from a string.
 */
package core.common.util.text;

/**
 * 字符串拼接
 */
public class StringBuilderHelper {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
