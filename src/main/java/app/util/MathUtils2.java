/*
 * Small static helpers for arithmetic, hashing, string joining and error logging.
 */
package app.util;

import com.huawei.hms.support.log.HMSLog;

/**
 * 数学计算/格式化工具类
 */
public final class MathUtils2 {

    /**
     * For example, a=2, b=3, c=10, d=2 gives (10-6)/2 = 2, and d=0 gives infinity or NaN.
     */
    public static float solveLinear(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }

    public static int hashFloat(float value, int seed, int factor) {
        return (Float.floatToIntBits(value) + seed) * factor;
    }

    /**
     * length only sizes the buffer, and a negative value throws.
     */
    public static String joinStrings(int length, String prefix, String suffix) {
        return new StringBuilder(length).append(prefix).append(suffix).toString();
    }

    public static void logError(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }
}
