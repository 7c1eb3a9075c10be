package com.baidu.homework.common.utils;

/**
 * The number parsing under the name these callers use (see NumberParseUtils); bad input gives 0.
 */
public class NumberParser extends NumberParseUtils {

    public static double parseDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A count for display: 12345 gives "1.2w", smaller counts stay as they are. */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fw", count / 10000.0);
    }
}
