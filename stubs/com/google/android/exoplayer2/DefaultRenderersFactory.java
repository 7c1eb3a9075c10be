// Stand-in for ExoPlayer's DefaultRenderersFactory (the media player library is not served): the
// stand-in player renders through android.media.MediaPlayer, so this holds only the context.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements ah {
    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
