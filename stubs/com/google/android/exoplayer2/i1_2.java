// Stand-in for ExoPlayer's PlaybackInfo (the media player library is not served): one snapshot of
// the player's state. a timeline, b playing period, d requested position (us), e playback state,
// f error, g loading, i selected tracks, l play when ready, m suppression reason, n parameters,
// r position (us).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

public final class i1_2 {
    public final s1_2 a;
    public final s.b_2 b;
    public final long d;
    public final int e;
    public final ExoPlaybackException f;
    public final boolean g;
    public final TrackSelectorResult i;
    public final boolean l;
    public final int m;
    public final ac n;
    public final long r;

    public i1_2(s1_2 timeline, s.b_2 periodId, long requestedPositionUs, int playbackState,
                ExoPlaybackException error, boolean isLoading, TrackSelectorResult trackSelectorResult,
                boolean playWhenReady, int suppressionReason, ac playbackParameters, long positionUs) {
        this.a = timeline;
        this.b = periodId;
        this.d = requestedPositionUs;
        this.e = playbackState;
        this.f = error;
        this.g = isLoading;
        this.i = trackSelectorResult;
        this.l = playWhenReady;
        this.m = suppressionReason;
        this.n = playbackParameters;
        this.r = positionUs;
    }
}
