// Stand-in for the video track choice of ExoPlayer's DefaultTrackSelector (the media player library
// is not served): its parameters c_2 (l0/m0 max viewport width/height, n0 whether the orientation
// may change), a video track h_2, and the factory g_2.a_2 of track infos of one group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;

public final class b_2 {
    private b_2() {
    }

    public static class c_2 {
        public final int l0;
        public final int m0;
        public final boolean n0;

        public c_2(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            this.l0 = viewportWidth;
            this.m0 = viewportHeight;
            this.n0 = viewportOrientationMayChange;
        }
    }

    public static final class h_2 {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final c_2 parameters;
        public final int support;
        public final int maxFrameRate;
        public final boolean isWithinMaxConstraints;

        public h_2(int rendererIndex, TrackGroup trackGroup, int trackIndex, c_2 parameters, int support,
                   int maxFrameRate, boolean isWithinMaxConstraints) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.support = support;
            this.maxFrameRate = maxFrameRate;
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }

    public static final class g_2 {
        private g_2() {
        }

        public interface a_2 {
            ImmutableList a(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }
}
