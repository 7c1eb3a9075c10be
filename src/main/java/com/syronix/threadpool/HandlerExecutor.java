package com.syronix.threadpool;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Represents a TaskExecutor that posts tasks to an Android handler.
 * cancelTask only removes a pending FutureTask from the handler and
 * always returns false.
 *
 * As tasks are enqueued into the handler they are invoked in sequential
 * order.
 */
public class HandlerExecutor implements TaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    
	private final Handler handler;

	public HandlerExecutor(Handler handlerIn) {
		handler = handlerIn;
	}

	@Override
	public void execute(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 29426, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The boolean from post is discarded, so a task posted to an exiting looper is dropped
        // without notice.
        handler.post(task);
    }

	@Override
	public boolean isCurrentThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29427, new Class[0], Boolean.TYPE);
        // Compares loopers, so this is true on the handler's thread at any time, not only while
        // one of its tasks runs.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : handler.getLooper() == Looper.myLooper();
    }

	@Override
	public boolean cancelTask(Future<?> task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 29431, new Class[]{Future.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (task instanceof FutureTask) {
            // Removes only a FutureTask still queued, including repeated posts of the same
            // instance. A running task continues.
            handler.removeCallbacks((FutureTask<?>) task);
        }
        return false;
    }
}
