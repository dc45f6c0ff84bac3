/*
 * A single static helper that starts a StringBuilder from a string.
 */
package shared.util.text.format;

/**
 * 字符串拼接
 */
public class StringBuilders {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
