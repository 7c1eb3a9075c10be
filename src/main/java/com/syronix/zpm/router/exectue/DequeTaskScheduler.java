/*
 * A TaskScheduler that keeps pending tasks in a blocking deque and runs the newest first.
 * Enqueuing a message equal to one already waiting drops the old entry and adds the message again
 * at the tail, so it becomes the next one polled.
 */
package com.syronix.zpm.router.exectue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;

import java.util.concurrent.LinkedBlockingDeque;

public class DequeTaskScheduler<N extends Schedulable<N, Result>, Result extends Object> extends TaskScheduler<N, Result> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkedBlockingDeque<Task<N>> deque = new LinkedBlockingDeque<>();

    public DequeTaskScheduler(TaskExecutor executor, CallbackExecutor callbackExecutor) {
        super(executor, callbackExecutor);
    }


    @Override
    public Task<N> poll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30226, new Class[0], TaskScheduler.Task.class);
        if (proxyResult.isSupported) {
            return (TaskScheduler.Task) proxyResult.result;
        }
        // 后进先出
        return deque.pollLast();
    }

    @Override
    public void enqueue(N message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 30227, new Class[]{Schedulable.class}, Void.TYPE).isSupported) {
            return;
        }
        Task<N> task = new Task<>(message);
        // Task.equals compares the wrapped messages with equals, so this removes an earlier equal
        // entry and the same message is never queued twice.
        deque.remove(task);
        deque.offerLast(task);
    }

}
