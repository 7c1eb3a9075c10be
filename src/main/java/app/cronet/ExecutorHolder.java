/*
 * The scheduler reference starts as null; volatile makes any assignment visible to other threads.
 */
package app.cronet;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
    public volatile ScheduledExecutorService scheduler;

    public ExecutorHolder() {
    }
}
