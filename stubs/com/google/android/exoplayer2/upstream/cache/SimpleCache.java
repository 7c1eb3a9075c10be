// Stand-in for ExoPlayer's SimpleCache (the media player library is not served): the folder of the
// media cache (b), made when the cache is initialized by h.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;

public final class SimpleCache {
    public final File b;
    public IOException initializationException;

    public SimpleCache(File cacheDir) {
        this.b = cacheDir;
    }

    /** Initializes the cache: makes its folder. */
    public static void h(SimpleCache cache) {
        if (!cache.b.isDirectory() && !cache.b.mkdirs()) {
            cache.initializationException = new IOException("Failed to create cache directory: " + cache.b);
        }
    }
}
