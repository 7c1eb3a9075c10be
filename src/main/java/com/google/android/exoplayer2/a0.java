/*
 * A ListenerSet event that casts each listener it is given to Player.c_2 and calls
 * onMediaItemTransition with the stored b0 and e0.
 */
package com.google.android.exoplayer2;

public final class a0 implements com.google.android.exoplayer2.util.ListenerSet.Event {
    public final u0_2 b0;
    public final int e0;

    public a0(u0_2 item, int reason) {
        this.b0 = item;
        this.e0 = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.c_2) obj).onMediaItemTransition(this.b0, this.e0);
    }
}
