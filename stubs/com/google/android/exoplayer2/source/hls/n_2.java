// Stand-in for ExoPlayer's HLS sample stream wrapper (the media player library is not served): HLS
// is not rebuilt; it keeps whether its tracks ended (F0) and whether it is prepared.
package com.google.android.exoplayer2.source.hls;

public class n_2 {
    public boolean F0;
    public boolean prepared;

    /** Finishes preparing once the tracks have ended. */
    public void C() {
        if (F0) {
            prepared = true;
        }
    }
}
