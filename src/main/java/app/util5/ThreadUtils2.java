/*
 * Dispatches runnables to the main thread through a shared Handler, either at once or after a
 * delay, or to a shared two-thread pool. Each entry point first checks the patch redirect and
 * skips its own dispatch when the patch supports the call.
 */
package app.util5;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so everything posted through it runs on the main thread in post
     * order.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Two high-priority worker threads named "DreamBox#1", "DreamBox#2", ...
    public static final ExecutorService workerPool = Executors.newFixedThreadPool(2, new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Numbers threads from 1; if the pool replaces a dead thread, numbering continues past 2.
        public int counter = 1;

        @Override
        public final Thread newThread(Runnable runnable) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 36991, new Class[]{Runnable.class}, Thread.class);
            if (proxy.isSupported) {
                return (Thread) proxy.result;
            }
            String name = "DreamBox#" + this.counter;
            this.counter++;
            Thread thread = new Thread(runnable, name);
            // 10 equals Thread.MAX_PRIORITY.
            thread.setPriority(10);
            return thread;
        }
    });

    public static void runOnMainDelayed(long delayMillis, Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, null, changeQuickRedirect, true, 36989, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The delay counts from now in uptime milliseconds; a zero or negative delay posts without
        // waiting.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnMain(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 36988, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 36990, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // When both workers are busy, the task waits in the pool's unbounded queue.
        workerPool.execute(runnable);
    }
}
