/*
 * Delivers FrameTasks to onFrame on the main thread. It uses Choreographer once one is held, and
 * otherwise a main-looper Handler that runs the task with no delay. When built on the main thread
 * it takes the Choreographer at once. When built elsewhere it posts a Runnable that fetches the
 * Choreographer on the main thread, so tasks posted before that Runnable runs go through the
 * handler.
 */
package frame;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.annotation.VisibleForTesting;

import javax.annotation.Nullable;

public final class FrameScheduler implements FrameCallbacks {
    /**
     * Created eagerly at class load, so the thread that loads the class decides which constructor
     * branch runs.
     */
    public static FrameScheduler instance = new FrameScheduler();
    public Choreographer choreographer;
    @Nullable
    public final Handler handler;

    @VisibleForTesting
    public FrameScheduler() {
        // Choreographer.getInstance is per-thread and needs a looper, so it is fetched only on the
        // main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            this.choreographer = Choreographer.getInstance();
            this.handler = null;
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                FrameScheduler.this.getClass();
                FrameScheduler.this.choreographer = Choreographer.getInstance();
            }
        });
    }

    public static FrameCallbacks getInstance() {
        if (instance == null) {
            instance = new FrameScheduler();
        }
        return instance;
    }

    // Posts to the Choreographer, or to the main-thread handler while no Choreographer is available yet.
    public final void postFrameTask(FrameTask frameTask) {
        frameTask.pending.set(null);
        Choreographer currentChoreographer = this.choreographer;
        if (currentChoreographer != null) {
            if (frameTask.frameCallback == null) {
                frameTask.frameCallback = new FrameCallbackAdapter(frameTask);
            }
            currentChoreographer.postFrameCallback(frameTask.frameCallback);
            return;
        }
        if (frameTask.callbackRunnable == null) {
            frameTask.callbackRunnable = new RunnableFrameCallback(frameTask);
        }
        // Reached only while choreographer is null, which happens only after the off-main-thread
        // branch has set handler.
        this.handler.postDelayed(frameTask.callbackRunnable, 0);
    }
}
