/*
 * Wraps a task for pool execution. run() renames the current thread to "name::suffix", applies a
 * NamedTask's priority, runs the task, then restores both settings. It always tells the optional
 * TaskMonitor whether the task threw. Ordering compares the wrapped tasks themselves and returns 0
 * when they cannot be compared.
 */
package com.bytedance.sdk.component.thread.pool;

import com.bytedance.sdk.component.thread.NamedTask;
import com.bytedance.sdk.component.utils.Logger;

public class PriorityRunnable implements Comparable, Runnable {

    public final Runnable task;

    private TaskMonitor callback;

    private boolean callbackEnabled = true;
    private boolean trackingEnabled = true;

    @Override
    public int compareTo(Object obj) {
        return compareTasks((PriorityRunnable) obj);
    }

    public PriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    public PriorityRunnable(Runnable runnable, TaskMonitor taskMonitor) {
        this.task = runnable;
        this.callback = taskMonitor;
    }

    Runnable getTask() {
        return this.task;
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        int priority = currentThread.getPriority();
        Runnable runnable = this.task;
        String suffix;
        if (runnable instanceof NamedTask) {
            NamedTask namedTask = (NamedTask) runnable;
            // Thread priorities must fall within 1..10. A request of 15 is capped to 10. Values
            // below 1 still throw, and that error is logged so the task still runs.
            int min = Math.min(namedTask.getPriority(), 10);
            try {
                currentThread.setPriority(min);
            } catch (Throwable th) {
                Logger.logThrowable("BizRunnable", th);
            }
            suffix = namedTask.getName();
        } else {
            TaskMonitor taskMonitor = this.callback;
            // With no monitor the suffix is empty, so a thread named "pool-1" becomes "pool-1::".
            suffix = taskMonitor != null ? taskMonitor.getTaskName(runnable) : "";
        }
        currentThread.setName(name + "::" + suffix);
        // Stays true unless task.run returns normally. If the task throws, the monitor gets true
        // and the exception still propagates.
        boolean aborted = true;
        try {
            this.task.run();
            aborted = false;
        } finally {
            // Name, priority and the monitor callback are restored and reported even if task.run throws.
            currentThread.setName(name);
            try {
                currentThread.setPriority(priority);
            } catch (Throwable th) {
                Logger.logThrowable("BizRunnable", th);
            }
            notifyCallback(aborted);
        }
    }

    private void notifyCallback(boolean aborted) {
        TaskMonitor taskMonitor = this.callback;
        if (taskMonitor != null) {
            taskMonitor.onTaskFinished(this, aborted);
        }
    }

    public int compareTasks(PriorityRunnable priorityRunnable) {
        Runnable runnable = priorityRunnable.task;
        Runnable runnable2 = this.task;
        Class<?> cls = runnable2.getClass();
        Class<?> cls2 = runnable.getClass();
        // Returns 0 unless one task's class is a supertype of the other's and both tasks are
        // Comparable. Two tasks of unrelated classes therefore count as equal, and a priority
        // queue keeps no order between them.
        if ((!cls.isAssignableFrom(cls2) && !cls2.isAssignableFrom(cls)) || !(runnable2 instanceof Comparable) || !(runnable instanceof Comparable)) {
            return 0;
        }
        return ((Comparable) runnable2).compareTo(runnable);
    }

    protected static PriorityRunnable create(TaskMonitor taskMonitor) {
        // The wrapped task does nothing, so running the result only reports onTaskFinished(this,
        // false) to the monitor.
        return new PriorityRunnable(new Runnable() {
            @Override
            public void run() {
            }
        }, taskMonitor);
    }

    public void setCallbackEnabled(boolean enabled) {
        this.callbackEnabled = enabled;
    }

    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }
}
