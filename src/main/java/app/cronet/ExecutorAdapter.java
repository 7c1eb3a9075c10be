/*
 * Forwards each execute call to the wrapped ExecutorService, so a service can be passed where only
 * an Executor is accepted.
 */
package app.cronet;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter implements Executor {

    public final ExecutorService executor;

    public ExecutorAdapter(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
