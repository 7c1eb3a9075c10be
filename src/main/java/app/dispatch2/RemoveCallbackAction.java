/*
 * Invocation callback that removes the pending dispatch task from the wrapped handler, ignoring
 * the argument it receives and always returning Unit.
 */
package app.dispatch2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class RemoveCallbackAction implements Function1 {
    public final HandlerWrapper handlerWrapper;
    public final DispatchRunnable task;

    public RemoveCallbackAction(HandlerWrapper handlerWrapper, DispatchRunnable task) {
        this.handlerWrapper = handlerWrapper;
        this.task = task;
    }

    @Override
    public final Object invoke(Object cause) {
        handlerWrapper.handler.removeCallbacks(task);
        return Unit.INSTANCE;
    }
}
