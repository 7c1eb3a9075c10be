// Stand-in for ExoPlayer's AudioRendererEventListener (the media player library is not served): its
// event dispatcher holds the player's listener (b) that audio renderer events go to.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.b0_2;

public interface c_2 {
    final class a_2 {
        public final b0_2.b_2 b;

        public a_2(b0_2.b_2 listener) {
            this.b = listener;
        }
    }
}
