// Stand-in for ExoPlayer's ExoPlayer (the media player library is not served): the player as the
// app drives it. Its Builder b_2 makes a b0_2, which plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.i;
import com.google.android.exoplayer2.upstream.o;

public interface j extends Player {
    /** The playback state, one of Player.STATE_*. */
    int m();

    /** Whether it plays once ready. */
    boolean p();

    void a(boolean playWhenReady);

    void a(ac playbackParameters);

    /** Buffered part of the media, in percent. */
    int f();

    /** Position, in ms. */
    long x();

    /** Duration in ms, or C.TIME_UNSET. */
    long w();

    void a(com.google.android.exoplayer2.source.s mediaSource);

    /** Prepares the media set by a(source). */
    void o();

    /** Stops; with reset also forgets the media. */
    void b(boolean reset);

    void s();

    void t();

    void a(Surface surface);

    void a(long positionMs);

    void a(float volume);

    /** One of Player.REPEAT_MODE_*. */
    void a(int repeatMode);

    void a(Player.c listener);

    void b(Player.c listener);

    void a(AnalyticsListener listener);

    final class b_2 {
        private final Context context;
        private final com.google.android.exoplayer2.analytics.b_2 analyticsCollector;

        public b_2(Context context, ah renderersFactory, com.google.android.exoplayer2.source.i mediaSourceFactory,
                   i trackSelector, s loadControl, o bandwidthMeter,
                   com.google.android.exoplayer2.analytics.b_2 analyticsCollector) {
            this.context = context;
            this.analyticsCollector = analyticsCollector;
        }

        public j a() {
            return new b0_2(context, analyticsCollector);
        }
    }
}
