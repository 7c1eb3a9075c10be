// Stand-in for a class of ExoPlayer's RTSP source under its shrunk name (the media player library is
// not served and RTSP streaming is not rebuilt): the app's merged runnables post a(f_2) as a step of
// that source. Nothing in this build creates one, so there is never an RTSP session to step.
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
    private f_2() {
    }

    /** The posted step of the RTSP source; with no session there is nothing to do. */
    public static void a(f_2 source) {
    }
}
