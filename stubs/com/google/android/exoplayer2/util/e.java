// Stand-in for ExoPlayer's Clock (the media player library is not served): a is the system clock.
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public class e {
    public static final e a = new e();

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
