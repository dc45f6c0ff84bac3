package log.core.app.util;

/**
 * 字符串拼接与居中偏移计算
 */
public class Logger {

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    /**
     * (外框 - 内容) * 比例 + 取整补偿，如居中为 (bounds - size) * 0.5f + 0.5f
     */
    public static float computeOffset(float bounds, float size, float ratio, float round) {
        return (bounds - size) * ratio + round;
    }
}
