// Stand-in for ExoPlayer's Bundleable (the media player library is not served): a value that is
// rebuilt from a Bundle by its Creator. Only the members the app calls.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
