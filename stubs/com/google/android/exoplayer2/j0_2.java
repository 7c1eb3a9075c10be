// Stand-in for ExoPlayer's internal playback thread (the media player library is not served): the
// stand-in player has none; d is its update of the player's state: b the new state, c operations
// acknowledged, d/e position discontinuity and its reason, f/g play-when-ready change and its
// reason.
package com.google.android.exoplayer2;

public final class j0_2 {
    private j0_2() {
    }

    public static final class d {
        public i1_2 b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;

        public d(i1_2 playbackInfo) {
            this.b = playbackInfo;
        }
    }
}
