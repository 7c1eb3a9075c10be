/*
 * Adapts a ScheduledExecutorService to TaskSubmitter and tracks, per thread, whether one of its
 * tasks is running. Each task is wrapped in a FlaggedRunnable that sets a ThreadLocal flag around
 * the task, and isCurrentThread reads that flag. execute() marks its wrapper as flagged and
 * submit() does not; a MonitoredScheduledExecutor uses that mark to choose which failures to
 * rethrow. cancelTask cancels a Future and, before API level 21, also asks TaskRemover to take it
 * out of the executor.
 */
package com.syronix.threadpool;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledTaskExecutor implements TaskSubmitter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ScheduledExecutorService executor;
    // true while the current thread runs a task of this executor
    private final ThreadLocal<Boolean> inTaskFlag = new ThreadLocal() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // initialValue falls back to this, so a thread that never ran a task reads false rather
        // than null, and the unboxing in isCurrentThread does not throw.
        public Boolean defaultFlag() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29409, new Class[0], Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return false;
        }

        @Override
        public Object initialValue() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29410, new Class[0], Object.class);
            return result.isSupported ? result.result : defaultFlag();
        }
    };

    public ScheduledTaskExecutor(ScheduledExecutorService service) {
        executor = service;
    }

    @Override
    public void execute(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 29396, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Flagged true, so a MonitoredScheduledExecutor wraps it and rethrows a failure on the
        // worker thread; no Future reaches the caller.
        executor.execute(new FlaggedRunnable(task, true));
    }

    @Override
    public boolean isCurrentThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29397, new Class[0], Boolean.TYPE);
        // True only on a thread inside FlaggedRunnable.run; from the caller's thread or between
        // tasks it reads false.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : inTaskFlag.get().booleanValue();
    }

    @Override
    public boolean cancelTask(Future<?> task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 29400, new Class[]{Future.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // From API level 21 the result is true when the Future was already cancelled or
        // cancel(false) succeeds, and no removal is attempted; cancel(false) does not interrupt a
        // running task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return task.isCancelled() || task.cancel(false);
        }
        // Before API level 21 the Future is cancelled if it is not already, and the result comes
        // from TaskRemover; a non-Runnable Future gives false even after cancelling.
        if (!task.isCancelled()) {
            task.cancel(false);
        }
        if (task instanceof Runnable) {
            return TaskRemover.remove(executor, (Runnable) task);
        }
        return false;
    }

    @Override
    public Future<?> submit(Runnable task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 29403, new Class[]{Runnable.class}, Future.class);
        if (result.isSupported) {
            return (Future) result.result;
        }
        // Flag false, so a MonitoredScheduledExecutor leaves it unwrapped and any exception the
        // task throws stays in the returned Future until the caller calls get().
        return executor.submit(new FlaggedRunnable(task));
    }

    /**
     * Inner class, so each instance reads and writes the enclosing executor's inTaskFlag.
     */
    public class FlaggedRunnable implements Flaggable, Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final boolean flag;
        private final Runnable task;

        private FlaggedRunnable(Runnable runnable) {
            task = runnable;
            flag = false;
        }

        private FlaggedRunnable(Runnable runnable, boolean z) {
            task = runnable;
            flag = z;
        }

        @Override
        public boolean isFlagged() {
            return flag;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29412, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The finally block resets the flag even when the task throws, so a reused pool thread
            // does not keep reporting true.
            inTaskFlag.set(true);
            try {
                task.run();
            } finally {
                inTaskFlag.set(false);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            // Equality depends only on the identity of the wrapped task, not the flag, so two
            // wrappers of one Runnable are equal; hashCode uses the task's hash to match.
            return (obj instanceof FlaggedRunnable) && task == ((FlaggedRunnable) obj).task;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29413, new Class[0], Integer.TYPE);
            return result.isSupported ? ((Integer) result.result).intValue() : task.hashCode();
        }
    }
}
