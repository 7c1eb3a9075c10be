/*
 * Pending-task store for TaskDispatcher ordered by priority. prepare wraps each task in a
 * QueuedTask and inserts it into a PriorityBlockingQueue, and createTask takes the head, the least
 * element under QueuedTask's natural ordering. The order tasks arrive in does not decide which one
 * runs next.
 */
package app.task4;

import androidx.annotation.GuardedBy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.PriorityBlockingQueue;

import app.cache.download.CacheManager.CacheDownloadTask;
import com.syronix.threadpool.CallbackExecutor;
import com.syronix.threadpool.TaskExecutor;

public final class PriorityTaskQueue<N extends PrioritizedCallable<N, Result>, Result> extends TaskDispatcher<N, Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @GuardedBy("mLock")
    public final PriorityBlockingQueue<TaskDispatcher<N, Result>.QueuedTask<N>> queue = new PriorityBlockingQueue<>();

    public PriorityTaskQueue(TaskExecutor scheduler, CallbackExecutor mainScheduler) {
        super(scheduler, mainScheduler);
    }

    @Override
    public final void prepare(CacheDownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41739, new Class[]{PrioritizedCallable.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskDispatcher<N, Result>.QueuedTask<N> createTask = this.new QueuedTask<N>(task);
        // Any element equal to the new wrapper, by QueuedTask's equals, is dropped first so the
        // task is held once. offer then needs QueuedTask to be Comparable, or it throws
        // ClassCastException.
        this.queue.remove(createTask);
        this.queue.offer(createTask);
    }

    @Override
    public final TaskDispatcher<N, Result>.QueuedTask<N> createTask() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41738, new Class[0], QueuedTask.class);
        // poll does not wait, so this returns null when the queue is empty.
        return proxy.isSupported ? (TaskDispatcher.QueuedTask) proxy.result : this.queue.poll();
    }
}
