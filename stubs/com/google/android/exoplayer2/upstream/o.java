// Stand-in for ExoPlayer's DefaultBandwidthMeter (the media player library is not served): one per
// application; the stand-in player measures no bandwidth.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class o {
    private static o singleton;

    public final Context context;

    private o(Context context) {
        this.context = context;
    }

    public static synchronized o a(Context context) {
        if (singleton == null) {
            singleton = new o(context.getApplicationContext());
        }
        return singleton;
    }
}
