// Stand-in for ExoPlayer's HLS playlist tracker (the media player library is not served): HLS is not
// rebuilt; a playlist bundle keeps the uri it is asked to load next.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;

public class a_2 {
    public static class b_2 {
        public boolean l0;
        public Uri pendingUri;

        /** Loads the playlist at uri. */
        public void b(Uri uri) {
            pendingUri = uri;
        }
    }
}
