/*
 * Runs the registered startup tasks in dependency order. Companion.init builds the single manager,
 * and its constructor publishes the context to Core and TaskDispatcher. addTask collects tasks,
 * and start() filters them by process and hands them to a Run. Run builds a graph keyed by task
 * class and rejects cycles. It then queues each task once its count of unfinished dependencies
 * reaches zero: background tasks go to the shared pool, the others to a queue that the calling
 * thread drains, and a latch per task lets start() wait for blocking background work.
 */
package com.homework.launchmanager.core;

import android.content.Context;

import com.homework.launchmanager.dispatch.TaskDispatcher;
import com.homework.launchmanager.executor.DispatcherExecutor;
import com.homework.launchmanager.task.Task;
import com.homework.launchmanager.utils.DispatcherLog;
import com.homework.launchmanager.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the application's startup tasks once each, every task after the tasks it depends on (those
 * that are registered here). Main-thread tasks run in start() itself; background tasks run on the
 * dispatcher's pool as soon as their dependencies are done. start() returns when every main-thread
 * task has run and every background task that asks to be waited for has finished.
 */
public class LaunchTaskManager {
    /**
     * Static entry point to the single manager; init() must be called before getInstance().
     */
    public static final Companion Companion = new Companion();

    /**
     * Read and written only under the class lock, in both Companion methods.
     */
    private static LaunchTaskManager instance;
    /**
     * Volatile so isStarted() sees the flag from any thread; it is set as soon as start() begins,
     * before any task has run, and is never reset.
     */
    private static volatile boolean started;

    private final Context context;
    private final List<Task> tasks = new ArrayList<>();
    private boolean debug;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The first call wins: later calls return the same manager and ignore their context. The
         * application context is used when the given context has one, otherwise the context
         * itself.
         */
        public LaunchTaskManager init(Context context) {
            synchronized (LaunchTaskManager.class) {
                if (instance == null) {
                    instance = new LaunchTaskManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
                return instance;
            }
        }

        /** The manager made by init(); throws before init(). */
        public LaunchTaskManager getInstance() {
            synchronized (LaunchTaskManager.class) {
                if (instance == null) {
                    throw new IllegalStateException("must call LaunchTaskManager.init first");
                }
                return instance;
            }
        }

        public boolean isStarted() {
            return started;
        }
    }

    /**
     * Runs only once, inside init(); the context it publishes to Core is the one LaunchConfig
     * returns.
     */
    private LaunchTaskManager(Context context) {
        this.context = context;
        Core.context = context;
        TaskDispatcher.context = context;
    }

    /**
     * The shared background pool; TaskQueue also sends its background tasks here.
     */
    public static Executor executor() {
        return DispatcherExecutor.getExecutorService();
    }

    /**
     * Also passes the flag on to DispatcherLog.
     */
    public LaunchTaskManager setDebug(boolean debug) {
        this.debug = debug;
        DispatcherLog.INSTANCE.setDebug(debug);
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Null is skipped; a task added after start() runs only on a later start().
     */
    public LaunchTaskManager addTask(Task task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    public void start() {
        started = true;
        boolean mainProcess = Utils.INSTANCE.isMainProcess(context);
        final List<Task> runnable = new ArrayList<>();
        for (Task task : tasks) {
            int process = task.runOnProcess();
            // Keeps PROCESS_ALL tasks plus those whose process matches. In the main process,
            // PROCESS_MAIN gives false != true, so the task is kept, and PROCESS_SUB gives true !=
            // true, so it is dropped; in another process both results flip. Any other value
            // behaves like PROCESS_MAIN.
            if (process == Task.PROCESS_ALL || (process == Task.PROCESS_SUB) != mainProcess) {
                runnable.add(task);
            }
        }
        // Emptied before the Run is built, so a second start() runs only tasks added since, and a
        // cycle error leaves nothing registered.
        tasks.clear();
        new Run(runnable).start();
    }

    /** One start(): the dependency counts, the ready tasks and the waiting for them. */
    private static final class Run {
        /**
         * Registration index of each task, the last tie-break of the ready queue.
         */
        private final Map<Task, Integer> order = new HashMap<>();
        /**
         * Unfinished registered dependencies per task; a task is queued when its count reaches
         * zero.
         */
        private final Map<Task, Integer> pendingDeps = new HashMap<>();
        /**
         * For each task, the tasks waiting on it, released when it finishes.
         */
        private final Map<Task, List<Task>> dependents = new HashMap<>();
        /**
         * One latch per task, counted down after its dependents have been released.
         */
        private final Map<Task, CountDownLatch> done = new HashMap<>();
        private final PriorityQueue<Task> ready;
        /**
         * Main-thread tasks whose dependencies are done; filled under the lock from any thread and
         * drained by the thread in start().
         */
        private final LinkedBlockingQueue<Task> mainReady = new LinkedBlockingQueue<>();
        /**
         * Count of non-background tasks; only the constructor and the thread running start() touch
         * it.
         */
        private int mainLeft;

        Run(List<Task> tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                order.put(tasks.get(i), i);
                done.put(tasks.get(i), new CountDownLatch(1));
            }
            // Needs needRunAsSoon first, then lower getPriority(), then registration order.
            // Example: A (priority 10), then B (priority 5), then a HeadTask C, all ready at once,
            // leave as C, B, A. Capacity is at least 1 because PriorityQueue rejects 0.
            ready = new PriorityQueue<>(Math.max(1, tasks.size()), new Comparator<Task>() {
                @Override
                public int compare(Task a, Task b) {
                    if (a.needRunAsSoon() != b.needRunAsSoon()) {
                        return a.needRunAsSoon() ? -1 : 1;
                    }
                    if (a.getPriority() != b.getPriority()) {
                        return a.getPriority() < b.getPriority() ? -1 : 1;
                    }
                    return order.get(a) - order.get(b);
                }
            });
            // Dependencies match by concrete class; with two tasks of one class, the later
            // registered one is the one others wait for.
            Map<Class<?>, Task> byClass = new HashMap<>();
            for (Task task : tasks) {
                byClass.put(task.getClass(), task);
            }
            for (Task task : tasks) {
                // Copied so that adding the dependsOn() entries never alters the list the task
                // returned.
                List<Class<? extends Task>> deps = new ArrayList<>(task.dependencies());
                if (task.dependsOn() != null) {
                    deps.addAll(task.dependsOn());
                }
                int count = 0;
                for (Class<? extends Task> dep : deps) {
                    Task before = byClass.get(dep);
                    // A class with no registered task (for instance, one dropped by the process
                    // filter) and a task naming itself are ignored, so neither holds a task back.
                    // A class named twice is counted twice and released twice, so the count still
                    // reaches zero.
                    if (before != null && before != task) {
                        List<Task> list = dependents.get(before);
                        if (list == null) {
                            list = new ArrayList<>();
                            dependents.put(before, list);
                        }
                        list.add(task);
                        count++;
                    }
                }
                pendingDeps.put(task, count);
                if (!task.isAsync()) {
                    mainLeft++;
                }
            }
            // Throws from the constructor, before any task has run.
            checkNoCycle(tasks);
        }

        /**
         * Walks a copy of the counts: tasks are queued as their counts reach zero, and any task
         * left over lies on a cycle or waits on one. Example: A needs B and B needs A, so neither
         * starts at zero, the queue stays empty and 0 != 2 throws.
         */
        private void checkNoCycle(List<Task> tasks) {
            Map<Task, Integer> left = new HashMap<>(pendingDeps);
            List<Task> queue = new ArrayList<>();
            for (Task task : tasks) {
                if (left.get(task) == 0) {
                    queue.add(task);
                }
            }
            for (int i = 0; i < queue.size(); i++) {
                List<Task> after = dependents.get(queue.get(i));
                if (after != null) {
                    for (Task task : after) {
                        int n = left.get(task) - 1;
                        left.put(task, n);
                        if (n == 0) {
                            queue.add(task);
                        }
                    }
                }
            }
            if (queue.size() != tasks.size()) {
                throw new IllegalStateException("startup tasks depend on each other in a circle");
            }
        }

        /**
         * Runs on the caller's thread and returns after all main tasks and all blocking background
         * tasks are done.
         */
        void start() {
            // Seeding happens under the lock, because background tasks dispatched here can finish
            // while the loop is still running.
            synchronized (this) {
                for (Map.Entry<Task, Integer> entry : pendingDeps.entrySet()) {
                    if (entry.getValue() == 0) {
                        ready.add(entry.getKey());
                    }
                }
                dispatchReady();
            }
            // Main tasks arrive from the seeding or from whichever thread finished their last
            // dependency; take() blocks until one is queued.
            while (mainLeft > 0) {
                Task task;
                try {
                    task = mainReady.take();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops: main tasks not yet taken never run,
                    // and blocking tasks are not awaited.
                    Thread.currentThread().interrupt();
                    return;
                }
                runAndFinish(task);
                mainLeft--;
            }
            // Only background tasks that ask to block are awaited here; map order does not matter,
            // since each one must finish.
            for (Map.Entry<Task, CountDownLatch> entry : done.entrySet()) {
                if (entry.getKey().isAsync() && entry.getKey().isBlocking()) {
                    try {
                        entry.getValue().await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        /** Hands each ready task to the main-thread loop or to the pool; holds this Run's lock. */
        private void dispatchReady() {
            // Pool threads take the lock only after their task's run(), so handing them work while
            // holding it cannot deadlock.
            while (!ready.isEmpty()) {
                final Task task = ready.poll();
                if (task.isAsync()) {
                    executor().execute(new Runnable() {
                        @Override
                        public void run() {
                            runAndFinish(task);
                        }
                    });
                } else {
                    mainReady.add(task);
                }
            }
        }

        /**
         * Catching every Throwable lets a failing task still release its dependents and its latch;
         * otherwise they would never become ready and start() could wait forever.
         */
        private void runAndFinish(Task task) {
            long begin = System.currentTimeMillis();
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
                DispatcherLog.INSTANCE.i(task.getName() + " failed: " + t);
            }
            DispatcherLog.INSTANCE.d(task.getName() + " took " + (System.currentTimeMillis() - begin) + " ms on "
                    + Thread.currentThread().getName());
            // Decrements under the lock, so two dependencies finishing on different threads cannot
            // lose an update.
            synchronized (this) {
                List<Task> after = dependents.get(task);
                if (after != null) {
                    for (Task next : after) {
                        int n = pendingDeps.get(next) - 1;
                        pendingDeps.put(next, n);
                        if (n == 0) {
                            ready.add(next);
                        }
                    }
                }
                dispatchReady();
            }
            // Counted down only after the dependents have been queued.
            done.get(task).countDown();
        }
    }
}
