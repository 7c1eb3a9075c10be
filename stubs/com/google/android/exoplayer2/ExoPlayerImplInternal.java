// Stand-in for ExoPlayer's ExoPlayerImplInternal (the media player library is not served): only the
// delivery of a player message to its target.
package com.google.android.exoplayer2;

public final class ExoPlayerImplInternal {
    private ExoPlayerImplInternal() {
    }

    /** Delivers the message and marks it processed, even when the target throws. */
    public static void c(k1_2 message) throws ExoPlaybackException {
        try {
            message.target.a(message.type, message.payload);
        } finally {
            message.b(true);
        }
    }
}
