package executors;

import com.meizu.cloud.pushsdk.j.a_2;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler of the shared I/O pool: hands the rejected task to the pool's own handling.
 */
public final class IoRejectedHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable rejected, ThreadPoolExecutor executor) {
        a_2.b(rejected, executor);
    }
}
