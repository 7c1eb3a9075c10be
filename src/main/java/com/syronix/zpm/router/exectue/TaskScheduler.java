/*
 * Starts Schedulable messages one after another in the order a subclass's poll and enqueue define.
 * execute queues a message unless it matches the running one, and starts work when idle. startNext
 * polls, calls prepare and hands the wrapped Task to the TaskExecutor. Each Task runs its
 * message's call at most once, then posts the result to the CallbackExecutor, where onResult is
 * delivered and the next task is started, so completions drive the chain. The current field,
 * shared by these steps, marks whether a task is in flight.
 */
package com.syronix.zpm.router.exectue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class TaskScheduler<N extends Schedulable<N, Result>, Result extends Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final TaskExecutor executor;
    private final CallbackExecutor callbackExecutor;
    /**
     * The task most recently handed to the executor; startNext overwrites it with poll(), so it
     * turns null only when the queue is empty after a finish, and execute reads null as idle.
     */
    private Task<N> current;

    TaskScheduler(TaskExecutor executor, CallbackExecutor callbackExecutor) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
    }

    public abstract Task<N> poll();

    public abstract void enqueue(N message);

    /**
     * Runs on the caller of execute when idle, and on the callback executor after each finish;
     * prepare() runs before the task reaches the executor.
     */
    private void startNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        current = this.poll();
        if (current != null) {
            current.callable.prepare();
            executor.execute(current);
        }
    }

    /**
     * Example: with A running, execute(A) skips enqueue when A.isSameTask(A) holds; execute(B)
     * enqueues B and, because current is not null, leaves its start to A's finish.
     */
    public void execute(N message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 30207, new Class[]{Schedulable.class}, Void.TYPE).isSupported) {
            return;
        }
        Task<N> NTask = new Task<>(message);
        // 与正在执行的任务相同则不再入队
        if (!NTask.isSameTask(current)) {
            this.enqueue(message);
        }
        // If a task is in flight, its finish will call startNext.
        if (current == null) {
            this.startNext();
        }
    }

    /**
     * Checks only the running task, not the queue, by the message's isSameTask.
     */
    public boolean contains(N message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 30211, new Class[]{Schedulable.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return new Task<>(message).isSameTask(current);
    }

    public N getCurrent() {
        return current != null ? (N) current.callable : null;
    }

    /**
     * Wraps a message so queues can compare, remove and run it; its equality and ordering are
     * those of the wrapped message.
     */
    public class Task<M extends Schedulable<M, Result>> implements Comparable, Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        final M callable;
        /**
         * Guards against the message's call() running more than once for this wrapper.
         */
        private final AtomicInteger started;

        public Task(M callable) {
            this.callable = callable;
            this.started = new AtomicInteger(0);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30213, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Object result = null;
            try {
                // A second run() skips call() but still posts a null result, which again delivers
                // onResult and advances the queue.
                if (this.started.compareAndSet(0, 1)) {
                    try {
                        result = this.callable.call();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                this.postResult((Result) result);
            }

        }

        private void deliver(Result result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 30214, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            this.callable.onResult(result);
        }

        private void postResult(final Result result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 30215, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Task<M> task = this;
            // Delivery and the next start happen on the callback executor, not the worker thread.
            TaskScheduler.this.callbackExecutor.execute(() -> task.finish(result));
        }

        private void finish(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 30220, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            this.deliver((Result) result);
            // onResult comes first, so while it runs, current still refers to this task and
            // contains() still reports it.
            TaskScheduler.this.startNext();
        }

        /**
         * Two tasks are equal when their messages are equal; the queues' remove relies on this.
         */
        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30216, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (obj == null) {
                return false;
            } else if (this == obj) {
                return true;
            } else {
                if (obj instanceof TaskScheduler.Task) {
                    Task<M> task = (Task<M>) obj;
                    return callable.equals(task.callable);
                }
                return false;
            }
        }

        /**
         * Uses the message's isSameTask rather than equals; an argument that is not a Task, such
         * as a bare message, gives false.
         */
        public boolean isSameTask(Object obj) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30217, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (obj == null) {
                return false;
            } else if (this == obj) {
                return true;
            } else {
                if (obj instanceof TaskScheduler.Task) {
                    Task<M> task = (Task<M>) obj;
                    return callable.isSameTask(task.callable);
                }
                return false;
            }
        }

        @Override
        public int compareTo(Object other) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 30219, new Class[]{Object.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return compareTask((Task<M>) other);
        }

        public int compareTask(Task<M> task) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 30218, new Class[]{Task.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // The wrapped message's compareTo alone fixes the order PriorityTaskScheduler uses.
            return this.callable.compareTo(task.callable);
        }

    }

}
