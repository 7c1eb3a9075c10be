// Stand-in for ExoPlayer's ProgressiveMediaSource (the media player library is not served): a
// plain media file or stream at a uri, opened by the stand-in player through MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public final class ProgressiveMediaSource extends s {
    public ProgressiveMediaSource(Uri uri, Map<String, String> headers) {
        super(uri, headers);
    }
}
