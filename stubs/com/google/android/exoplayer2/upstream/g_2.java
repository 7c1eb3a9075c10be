// Stand-in for ExoPlayer's ParsingLoadable (the media player library is not served): its parser
// a_2 turns the loaded stream of a uri into an object.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class g_2 {
    private g_2() {
    }

    public interface a_2<T> {
        T a(Uri uri, InputStream inputStream) throws IOException;
    }
}
