/*
 * Extends the JDK scheduled thread pool so that failures of selected tasks are not kept silently
 * inside their futures. decorateTask wraps a task in MonitoredFuture when the Runnable is
 * Flaggable and isFlagged() returns true; other tasks stay as the pool built them. After each run,
 * afterExecute finds the wrapper, reads its result and rethrows the cause of a failure as a
 * RuntimeException on the worker thread. MonitoredFuture forwards each call to the wrapped future,
 * so delay, ordering and cancellation behave as for the unwrapped task.
 */
package com.syronix.threadpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MonitoredScheduledExecutor extends ScheduledThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    
	public MonitoredScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
		super(corePoolSize, threadFactory);
	}

	@Override
	public <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable, task}, this, changeQuickRedirect, false, 29414, new Class[]{Runnable.class, RunnableScheduledFuture.class}, RunnableScheduledFuture.class);
        if (result.isSupported) {
            return (RunnableScheduledFuture) result.result;
        } else if (runnable instanceof Flaggable && ((Flaggable) runnable).isFlagged()) {
            return new MonitoredFuture<>(task);
        } else {
            return task;
        }
    }

	@Override
	public void afterExecute(Runnable runnable, Throwable throwable) {
		if (PatchProxy.proxy(new Object[]{runnable, throwable}, this, changeQuickRedirect, false, 29415, new Class[]{Runnable.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterExecute(runnable, throwable);
        // Only wrappers are checked; for a one-shot task that has just run, get() returns at once
        // or throws the failure the run stored.
        if (runnable instanceof MonitoredFuture) {
            try {
                ((MonitoredFuture) runnable).get();
            } catch (CancellationException ex) {
                //Ignore this; it means our task got cancelled.
            } catch (ExecutionException ex) {
                if (ex.getCause() != null) {
                    // Thrown from afterExecute, this ends the worker's run loop and reaches the
                    // thread's uncaught-exception handler, and the pool starts a replacement
                    // worker; an ExecutionException without a cause is ignored.
                    throw new RuntimeException(ex.getCause());
                }
            } catch (InterruptedException ex) {
                //Ignore this
            }
        }
    }

    /**
     * Created only by decorateTask, since the constructor is private; every method hands the call
     * to the wrapped future.
     */
    public static class MonitoredFuture<V> implements RunnableScheduledFuture<V> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final RunnableScheduledFuture<V> delegate;

        private MonitoredFuture(RunnableScheduledFuture<V> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isPeriodic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29416, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : delegate.isPeriodic();
        }

        @Override
        public long getDelay(TimeUnit unit) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{unit}, this, changeQuickRedirect, false, 29417, new Class[]{TimeUnit.class}, Long.TYPE);
            return result.isSupported ? ((Long) result.result).longValue() : delegate.getDelay(unit);
        }

        @Override
        public int compareTo(Delayed obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 29425, new Class[]{Object.class}, Integer.TYPE);
            // Goes through compareDelayed to the wrapped task's compareTo, so the delay queue
            // orders a wrapper exactly as the task it wraps.
            return result.isSupported ? ((Integer) result.result).intValue() : compareDelayed(obj);
        }

        public int compareDelayed(Delayed o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29418, new Class[]{Delayed.class}, Integer.TYPE);
            return result.isSupported ? ((Integer) result.result).intValue() : delegate.compareTo(o);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29419, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Running the wrapper runs the wrapped future, which records the outcome that
            // afterExecute then reads through get().
            delegate.run();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 29420, new Class[]{Boolean.TYPE}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : delegate.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29421, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29422, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : delegate.isDone();
        }

        @Override
        public V get() throws ExecutionException, InterruptedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29423, new Class[0], Object.class);
            return result.isSupported ? (V) result.result : delegate.get();
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeout), unit}, this, changeQuickRedirect, false, 29424, new Class[]{Long.TYPE, TimeUnit.class}, Object.class);
            return result.isSupported ? (V) result.result : delegate.get(timeout, unit);
        }
    }
}
