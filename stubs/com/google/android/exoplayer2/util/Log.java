// Stand-in for ExoPlayer's Log (the media player library is not served): hands on to android's Log.
package com.google.android.exoplayer2.util;

public final class Log {
    private Log() {
    }

    /** Logs an error with its cause. */
    public static void d(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }

    /** Logs that the display's refresh rate could not be read. */
    public static void g() {
        android.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
    }
}
