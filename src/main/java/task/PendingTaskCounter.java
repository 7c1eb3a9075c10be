package task;

/**
 * Counts the tasks still pending. The run that brings the count to zero completes it, a run past
 * zero fails it; either closes it, and a closed counter changes no more. Callers change it under
 * {@link #lock}.
 */
public class PendingTaskCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean closed;
    public Throwable failure;

    public PendingTaskCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        closed = true;
    }

    public void fail(Throwable failure) {
        this.failure = failure;
        closed = true;
    }
}
