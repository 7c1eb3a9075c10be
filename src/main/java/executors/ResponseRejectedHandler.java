package executors;

import com.meizu.cloud.pushsdk.j.b_2;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler of the single response worker: hands the rejected task to the worker's own
 * handling.
 */
public final class ResponseRejectedHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable rejected, ThreadPoolExecutor executor) {
        b_2.c(rejected, executor);
    }
}
