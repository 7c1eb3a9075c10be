/*
 * Defines FrameTask, the unit FrameScheduler posts; its two callback objects are created lazily
 * and reused across posts.
 */
package frame;

import java.util.concurrent.atomic.AtomicReference;

public interface FrameCallbacks {

    public abstract class FrameTask {
        public RunnableFrameCallback callbackRunnable;
        public FrameCallbackAdapter frameCallback;
        /**
         * Set to null when posted, then cleared again just before onFrame runs.
         */
        public final AtomicReference<Object> pending = new AtomicReference<>();

        public abstract void onFrame(long frameTimeNanos);
    }
}
