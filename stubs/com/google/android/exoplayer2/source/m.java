// Stand-in for ExoPlayer's LoadEventInfo (the media player library is not served): what is loaded.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public final class m {
    public final Uri uri;
    public final Map<String, String> requestHeaders;

    public m(Uri uri, Map<String, String> requestHeaders) {
        this.uri = uri;
        this.requestHeaders = requestHeaders;
    }
}
