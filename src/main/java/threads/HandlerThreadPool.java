/*
 * Lazily built singleton holding a list of HandlerThreads and an AtomicInteger count. The nested
 * holder class creates the pool on first access, and JVM class initialization runs that setup only
 * once.
 */
package threads;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class HandlerThreadPool {
    public ArrayList<HandlerThread> threads;
    public AtomicInteger threadCount;

    public static final class SingletonHolder {
        public static final HandlerThreadPool instance;

        static {
            // The fields get their values here and not in a constructor, so a pool created
            // directly has both fields null.
            HandlerThreadPool pool = new HandlerThreadPool();
            pool.threads = new ArrayList<>();
            pool.threadCount = new AtomicInteger(0);
            instance = pool;
        }
    }
}
