/*
 * Static time helpers: current Unix seconds, and formatting millisecond timestamps with a pattern
 * in the default locale.
 */
package app.print.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String formatTime(long time, String pattern) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }
}
