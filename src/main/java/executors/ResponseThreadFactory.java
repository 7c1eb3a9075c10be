package executors;

import com.meizu.cloud.pushsdk.j.b_2;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the single response worker: the worker builds and names its own thread.
 */
public final class ResponseThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return b_2.b(runnable);
    }
}
