/*
 * Disposable handle for a task posted to the wrapped handler; dispose removes that runnable's
 * pending posts, so it never runs if it has not started yet.
 */
package app.dispatch2;

import b00.b1_2;

public final class HandlerDisposable implements b1_2 {
    public final HandlerWrapper handlerWrapper;
    public final Runnable task;

    public HandlerDisposable(HandlerWrapper handlerWrapper, Runnable task) {
        this.handlerWrapper = handlerWrapper;
        this.task = task;
    }

    @Override
    public final void dispose() {
        Runnable task = this.task;
        handlerWrapper.handler.removeCallbacks(task);
    }
}
