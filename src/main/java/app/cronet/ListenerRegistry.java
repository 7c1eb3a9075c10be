/*
 * Base class holding a copy-on-write listener list, so iteration runs over a snapshot.
 */
package app.cronet;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public ListenerRegistry() {
    }
}
