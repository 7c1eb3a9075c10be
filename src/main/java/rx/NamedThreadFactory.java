/*
 * Thread names take the factory's name, a dash and a running number; each thread also gets the
 * priority given to the constructor.
 */
package rx;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads named name plus "-" and a counter starting at 1, each with the given thread priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String name;
    private final int priority;
    /**
     * Starts at 1 and is shared by every thread of this factory: for name "io" the threads are
     * "io-1", "io-2", and so on.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + threadNumber.getAndIncrement());
        thread.setPriority(priority);
        return thread;
    }
}
