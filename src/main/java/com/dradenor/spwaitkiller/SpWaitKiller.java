package com.dradenor.spwaitkiller;

import android.os.Build;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps SharedPreferences' apply() writes from blocking the main thread. From Android O on,
 * QueuedWork.waitToFinish() (run when an activity pauses or a service stops) takes the pending
 * writes by cloning its static work list and runs them on the calling thread. SWorkProxy stands in
 * for that list: a clone taken on the main thread hands the writes to a background thread and
 * returns an empty list, so the main thread does not wait; clones on other threads are as before.
 */
public final class SpWaitKiller {

    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    private static volatile LinkedList<?> pendingFinishers;

    private SpWaitKiller() {
    }

    /** Puts SWorkProxy in place of QueuedWork.sWork; false when the platform has no such list. */
    static boolean hook() throws ReflectiveOperationException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Class<?> queuedWork = Class.forName("android.app.QueuedWork");
        Field lockField = queuedWork.getDeclaredField("sLock");
        lockField.setAccessible(true);
        Field workField = queuedWork.getDeclaredField("sWork");
        workField.setAccessible(true);
        Field finishersField = queuedWork.getDeclaredField("sFinishers");
        finishersField.setAccessible(true);
        synchronized (lockField.get(null)) {
            Object finishers = finishersField.get(null);
            if (finishers instanceof LinkedList) {
                pendingFinishers = (LinkedList<?>) finishers;
            }
            Object current = workField.get(null);
            if (current instanceof SWorkProxy) {
                return true;
            }
            SWorkProxy proxy = new SWorkProxy();
            if (current instanceof LinkedList) {
                proxy.addAll((LinkedList<Runnable>) current);
            }
            workField.set(null, proxy);
        }
        return true;
    }

    public static final class SWorkProxy extends LinkedList<Runnable> {

        @Override
        public Object clone() {
            Object copy = super.clone();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LinkedList<?> works = (LinkedList<?>) copy;
                WORKER.execute(() -> runWorks(works));
                LinkedList<?> finishers = pendingFinishers;
                if (finishers != null) {
                    finishers.clear();
                }
                return new LinkedList<Runnable>();
            }
            return copy;
        }

        /** Runs the given pending writes in order. */
        public static void runWorks(LinkedList<?> works) {
            for (Object work : works) {
                ((Runnable) work).run();
            }
        }
    }
}
