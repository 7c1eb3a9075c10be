/*
 * Pending-task store for TaskDispatcher that hands out the most recently prepared task first.
 * prepare wraps a task in a QueuedTask and appends it at the tail of a deque, and createTask takes
 * from that same tail, so newer tasks run before older waiting ones.
 */
package app.task4;

import androidx.annotation.GuardedBy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingDeque;

import app.cache.download.CacheManager.CacheDownloadTask;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;

public final class LifoTaskQueue<N extends PrioritizedCallable<N, Result>, Result> extends TaskDispatcher<N, Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @GuardedBy("mLock")
    public final LinkedBlockingDeque<TaskDispatcher<N, Result>.QueuedTask<N>> queue = new LinkedBlockingDeque<>();

    public LifoTaskQueue(TaskExecutor scheduler, CallbackExecutor mainScheduler) {
        super(scheduler, mainScheduler);
    }

    @Override
    public final void prepare(CacheDownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41744, new Class[]{PrioritizedCallable.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher<N, Result>.QueuedTask<N> createTask = this.new QueuedTask<N>(task);
        // Any queued element equal to the new wrapper, by QueuedTask's equals, is removed first,
        // so a task prepared again moves to the tail instead of being held twice.
        this.queue.remove(createTask);
        this.queue.offerLast(createTask);
    }

    @Override
    public final TaskDispatcher<N, Result>.QueuedTask<N> createTask() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41743, new Class[0], QueuedTask.class);
        // pollLast does not block, so this returns null when nothing is queued.
        return proxy.isSupported ? (TaskDispatcher.QueuedTask) proxy.result : this.queue.pollLast();
    }
}
