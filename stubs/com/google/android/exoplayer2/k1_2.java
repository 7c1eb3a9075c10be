// Stand-in for ExoPlayer's PlayerMessage (the media player library is not served): a message of a
// type with a payload for a target, delivered by ExoPlayerImplInternal.c.
package com.google.android.exoplayer2;

public final class k1_2 {
    public interface b_2 {
        void a(int messageType, Object payload) throws ExoPlaybackException;
    }

    public final b_2 target;
    public final int type;
    public final Object payload;
    private boolean processed;

    public k1_2(b_2 target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void b(boolean delivered) {
        processed = true;
        notifyAll();
    }

    public synchronized boolean isProcessed() {
        return processed;
    }
}
