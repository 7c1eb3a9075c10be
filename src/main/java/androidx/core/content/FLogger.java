package androidx.core.content;

import android.util.Log;

/**
 * Debug log of the ad adapters.
 */
public final class FLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
