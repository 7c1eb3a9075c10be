/*
 * Stands in for a Thread without starting a new OS thread. start() hands the target's run() to the
 * shared wrapper executor. While the target runs, the pool thread takes on the target's name
 * (passed through the optional formatter) and its priority, and both are restored afterwards.
 * interrupt and isInterrupted act on that borrowed pool thread.
 */
package com.bytedance.sdk.component.thread.pool;

import com.bytedance.sdk.component.thread.NamedTask;
import com.bytedance.sdk.component.thread.executor.ThreadPools;
import com.bytedance.sdk.component.thread.task.QueuedTask;

public final class ForwardingThread extends Thread {

    private final Thread target;
    /**
     * Guards start so that a second call returns quietly and does not throw
     * IllegalThreadStateException as Thread.start does.
     */
    private volatile boolean started;

    /**
     * Set only while runTarget is executing. It is the pool thread that interrupt is forwarded to.
     */
    private volatile Thread runningThread;

    public ForwardingThread(Thread thread) {
        this.target = thread;
    }

    @Override
    public void interrupt() {
        // Before the target runs and after it finishes there is no thread to interrupt, so the
        // call does nothing.
        if (runningThread != null) {
            runningThread.interrupt();
        }
    }

    @Override
    public boolean isInterrupted() {
        // Reports true whenever no pool thread is running the target, which includes before start
        // and after completion.
        return runningThread == null || runningThread.isInterrupted();
    }

    // Runs the target's work on a pooled executor instead of starting a new thread.
    @Override
    public synchronized void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        ThreadPools.getWrapperExecutor().execute(new QueuedTask(new NamedTask(target.getName()) {
            @Override
            public void run() {
                runTarget();
            }
        }));
    }

    private void runTarget() {
        Thread current = Thread.currentThread();
        String oldName = current.getName();
        int oldPriority = current.getPriority();
        try {
            ThreadNameFormatter threadNameFormatter = ThreadPools.getThreadNameFormatter();
            String newName = target.getName();
            current.setName(threadNameFormatter != null ? threadNameFormatter.formatName(newName) : newName);
            // Published after the rename, and cleared in finally, so a late interrupt cannot reach
            // the pool thread once it has moved on to other work.
            runningThread = current;
            current.setPriority(target.getPriority());
            target.run();
        } finally {
            current.setName(oldName);
            current.setPriority(oldPriority);
            runningThread = null;
        }
    }
}
