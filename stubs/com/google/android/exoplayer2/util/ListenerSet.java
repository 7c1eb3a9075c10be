// Stand-in for ExoPlayer's ListenerSet (the media player library is not served): the player's
// listeners, to which an event is sent by d(eventFlag, event). The app's own copies of this class
// (xm.n_2, ListenerHub, ListenerRegistry) name the event interface a_2 / ResultCallback.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    /** Sends the event (one of the Player.EVENT_* flags) to every listener now. */
    public void d(int eventFlag, Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
