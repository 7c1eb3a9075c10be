// Stand-in for ExoPlayer's MediaPeriodQueue (the media player library is not served): the queue of
// periods being played, which it reports to the analytics collector c.
package com.google.android.exoplayer2;

public final class b1_2 {
    public final com.google.android.exoplayer2.analytics.b_2 c;

    public b1_2(com.google.android.exoplayer2.analytics.b_2 analyticsCollector) {
        this.c = analyticsCollector;
    }
}
