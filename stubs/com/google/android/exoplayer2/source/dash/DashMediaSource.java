// Stand-in for ExoPlayer's DashMediaSource (the media player library is not served): DASH is not
// rebuilt; the stand-in player hands the manifest uri to MediaPlayer, which reports an error through
// the player's error path when it cannot play it.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.s;

import java.util.Map;

public final class DashMediaSource extends s {
    public boolean manifestLoadPending;
    public boolean released;

    public DashMediaSource(Uri manifestUri, Map<String, String> headers) {
        super(manifestUri, headers);
    }

    /** Processes the loaded manifest; false when it is not the first load. */
    public void u(boolean scheduleRefresh) {
        manifestLoadPending = scheduleRefresh;
    }

    /** Starts loading the manifest. */
    public void v() {
        if (!released) {
            manifestLoadPending = true;
        }
    }
}
