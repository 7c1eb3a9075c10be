package androidx.collection;

import android.app.Activity;

/**
 * Shared helpers: a number between two strings, and whether a page's activity is still live.
 */
public final class TextAndPageChecks {
    public static String d(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static boolean e(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
