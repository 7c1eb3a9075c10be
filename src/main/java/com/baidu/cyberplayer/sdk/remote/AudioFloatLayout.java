package com.baidu.cyberplayer.sdk.remote;

import java.util.LinkedHashSet;

public final class AudioFloatLayout {
    // Holds either a set of entries or the owning service, depending on the constructor used.
    public final Object holder;

    public AudioFloatLayout() {
        holder = new LinkedHashSet();
    }

    /**
     * Valid only on an instance built with the no-argument constructor. Otherwise the cast to
     * LinkedHashSet throws ClassCastException.
     */
    public synchronized void remove(okhttp3.Route vilnFeedAdData) {
        ((LinkedHashSet) holder).remove(vilnFeedAdData);
    }

    public AudioFloatLayout(DuMediaRemotePlayerService service) {
        this.holder = service;
    }
}
