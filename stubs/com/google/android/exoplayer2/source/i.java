// Stand-in for ExoPlayer's DefaultMediaSourceFactory (the media player library is not served): makes
// a ProgressiveMediaSource of a uri.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public final class i {
    public final Context context;

    public i(Context context) {
        this.context = context;
    }

    public s createMediaSource(Uri uri, Map<String, String> headers) {
        return new ProgressiveMediaSource(uri, headers);
    }
}
