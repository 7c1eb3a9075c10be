/*
 * Bridges a FrameTask to Choreographer: on each frame it clears the task's pending slot and then
 * passes the vsync timestamp to onFrame.
 */
package frame;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final FrameCallbacks.FrameTask task;

    public FrameCallbackAdapter(FrameCallbacks.FrameTask frameTask) {
        this.task = frameTask;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        FrameCallbacks.FrameTask frameTask = this.task;
        frameTask.pending.getAndSet(null);
        frameTask.onFrame(frameTimeNanos);
    }
}
