package rx;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The shared schedulers. h() is the one background scheduler that network error handling and
 * the heartbeat counter queue their work on; its tasks run one after another on its own thread.
 */
public final class SerialExecutorProvider {
    private static volatile TaskExecutor shared;

    private SerialExecutorProvider() {
    }

    public static TaskExecutor h() {
        if (shared == null) {
            synchronized (SerialExecutorProvider.class) {
                if (shared == null) {
                    HandlerThread thread = new HandlerThread("rx-shared");
                    thread.start();
                    shared = new HandlerScheduler(new Handler(thread.getLooper()));
                }
            }
        }
        return shared;
    }

    /** Schedules on a Handler, so delayed and pending tasks can be removed again. */
    private static final class HandlerScheduler implements TaskExecutor {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }

        @Override
        public void b(Runnable task, long delayMs) {
            handler.postDelayed(task, delayMs);
        }

        @Override
        public void c(Runnable task) {
            handler.removeCallbacks(task);
        }
    }
}
