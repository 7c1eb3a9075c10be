package androidx.core.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

import diagnostics.Logger2;

/**
 * Shared helpers: log-line builders, a text colour from a resource, a debug log line and a file
 * check.
 */
public final class TextAndLogHelper {
    /** prefix + s1 + first + s2 + second. */
    public static StringBuilder a(int first, int second, String prefix, String s1, String s2) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(s1);
        sb.append(first);
        sb.append(s2);
        sb.append(second);
        return sb;
    }

    /** Sets the text colours (a colour or a colour selector resource). */
    public static void b(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColorStateList(context, colorRes));
    }

    public static void c(String message, Object value, Logger2 logger) {
        logger.debug(message + value);
    }

    /** Whether a file exists at the path. */
    public static boolean d(String path) {
        return new File(path).exists();
    }
}
