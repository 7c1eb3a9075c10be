/*
 * A TaskScheduler that orders pending tasks by priority. Task.compareTo defers to the messages'
 * own compareTo, and poll takes the least element, or null when empty. Enqueuing replaces any
 * waiting equal message.
 */
package com.syronix.zpm.router.exectue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;

import java.util.concurrent.PriorityBlockingQueue;

public class PriorityTaskScheduler<N extends Schedulable<N, Result>, Result extends Object> extends TaskScheduler<N, Result> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final PriorityBlockingQueue<Task<N>> queue = new PriorityBlockingQueue<>();

    public PriorityTaskScheduler(TaskExecutor executor, CallbackExecutor callbackExecutor) {
        super(executor, callbackExecutor);
    }

    @Override
    public Task<N> poll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30221, new Class[0], TaskScheduler.Task.class);
        if (proxyResult.isSupported) {
            return (TaskScheduler.Task) proxyResult.result;
        }
        return queue.poll();
    }

    @Override
    public void enqueue(N message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 30222, new Class[]{Schedulable.class}, Void.TYPE).isSupported) {
            return;
        }
        Task<N> task = new Task<>(message);
        // Removal uses Task.equals, that is, message equality, so a resubmitted message is
        // reinserted once and its position recomputed from its current ordering instead of being
        // held twice.
        queue.remove(task);
        queue.offer(task);
    }

}
