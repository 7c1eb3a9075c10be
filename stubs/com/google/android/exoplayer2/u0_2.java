// Stand-in for ExoPlayer's MediaItem (the media player library is not served): the item's uri and
// its request metadata g_2 (uri a, search query b, extras c), built through g_2.a_2.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Bundle;

public final class u0_2 implements Bundleable {
    public final Uri uri;
    public final g_2 requestMetadata;

    public u0_2(Uri uri, g_2 requestMetadata) {
        this.uri = uri;
        this.requestMetadata = requestMetadata;
    }

    public static final class g_2 implements Bundleable {
        public final Uri mediaUri;
        public final String searchQuery;
        public final Bundle extras;

        public g_2(a_2 builder) {
            this.mediaUri = builder.a;
            this.searchQuery = builder.b;
            this.extras = builder.c;
        }

        public static final class a_2 {
            public Uri a;
            public String b;
            public Bundle c;
        }
    }
}
