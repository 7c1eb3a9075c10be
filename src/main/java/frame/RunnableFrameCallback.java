/*
 * Handler-route counterpart of FrameCallbackAdapter: it clears the task's pending slot and calls
 * onFrame, stamping the frame with System.nanoTime taken when it runs.
 */
package frame;

public final class RunnableFrameCallback implements Runnable {
    public final FrameCallbacks.FrameTask task;

    public RunnableFrameCallback(FrameCallbacks.FrameTask frameTask) {
        this.task = frameTask;
    }

    @Override
    public final void run() {
        long nanoTime = System.nanoTime();
        FrameCallbacks.FrameTask frameTask = this.task;
        frameTask.pending.getAndSet(null);
        frameTask.onFrame(nanoTime);
    }
}
