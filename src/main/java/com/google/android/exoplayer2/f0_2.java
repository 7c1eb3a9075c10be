package com.google.android.exoplayer2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.jvm.functions.Function1;

/**
 * Serves two callbacks. As a player event, target is the new video size, sent to each listener.
 * As a request's error listener, target is a Function1 that receives the error.
 */
public final class f0_2 implements ListenerSet.Event<Player.c_2>, Response.ErrorListener {
    public final Object target;

    public f0_2(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Player.c_2 listener) {
        listener.onVideoSizeChanged(target);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onErrorResponse(VolleyError error) {
        ((Function1<Object, ?>) target).invoke(error);
    }
}
