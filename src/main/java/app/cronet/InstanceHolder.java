/*
 * Lazy process-wide singleton that carries the initialized and started flags plus an init
 * callback.
 */
package app.cronet;

import setup.InitCallback;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
    public volatile boolean initialized;
    public volatile boolean started;
    public InitCallback callback;

    /**
     * Double-checked locking on a volatile field: the second null check under the class lock lets
     * only one of two racing first callers create the instance.
     */
    public static InstanceHolder getInstance() {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = new InstanceHolder();
                }
            }
        }
        return instance;
    }
}
