// Stand-in for ExoPlayer's TrackSelectorResult (the media player library is not served): the
// selected tracks, in d.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Tracks;

public final class TrackSelectorResult {
    public final Tracks d;

    public TrackSelectorResult(Tracks tracks) {
        this.d = tracks;
    }
}
