package rx;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import com.syronix.threadpool.MonitoredScheduledExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared schedulers: getGlobal() runs tasks on a pool of background threads (delayed tasks run
 * on its timer thread), getMain() runs them on the main thread.
 */
public final class ExecutorProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile TaskExecutor global;
    private static volatile TaskExecutor main;
    /** The shared scheduled executor; created lazily under the class lock by its users. */
    public static ScheduledExecutorService sScheduledExecutor;

    private ExecutorProvider() {
    }

    /** The one TaskExecutorFactory, created on first use. */
    public static final class FactoryHolder {
        public static final TaskExecutorFactory INSTANCE = new TaskExecutorFactory();

        private FactoryHolder() {
        }
    }

    /**
     * A scheduled pool of corePoolSize threads from factory; idle threads end after keepAliveSeconds
     * when allowCoreThreadTimeOut is set. Failures of tasks given through execute reach the pool
     * thread (MonitoredScheduledExecutor).
     */
    public static ScheduledExecutorService createScheduledExecutor(int corePoolSize, long keepAliveSeconds,
                                                                   boolean allowCoreThreadTimeOut, ThreadFactory factory) {
        MonitoredScheduledExecutor executor = new MonitoredScheduledExecutor(corePoolSize, factory);
        executor.setKeepAliveTime(keepAliveSeconds, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        return executor;
    }

    public static TaskExecutor getGlobal() {
        if (global == null) {
            synchronized (ExecutorProvider.class) {
                if (global == null) {
                    AtomicInteger count = new AtomicInteger();
                    ExecutorService pool = Executors.newCachedThreadPool(r -> {
                        Thread thread = new Thread(r, "global-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                    HandlerThread timer = new HandlerThread("global-timer");
                    timer.start();
                    global = new Scheduler(pool, new Handler(timer.getLooper()));
                }
            }
        }
        return global;
    }

    public static TaskExecutor getMain() {
        if (main == null) {
            synchronized (ExecutorProvider.class) {
                if (main == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    main = new Scheduler(handler::post, handler);
                }
            }
        }
        return main;
    }

    private static final class Scheduler implements TaskExecutor {
        private final java.util.concurrent.Executor executor;
        private final Handler delayed;

        Scheduler(java.util.concurrent.Executor executor, Handler delayed) {
            this.executor = executor;
            this.delayed = delayed;
        }

        @Override
        public void execute(Runnable task) {
            executor.execute(task);
        }

        @Override
        public void b(Runnable task, long delayMs) {
            delayed.postDelayed(task, delayMs);
        }

        @Override
        public void c(Runnable task) {
            delayed.removeCallbacks(task);
        }
    }
}
