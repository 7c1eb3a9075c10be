/*
 * Receives failed network requests and moves the error handling onto the AbTestExecutors executor
 * as an AbTestErrorTask, passing along the request's start time so the task can log how long the
 * request took.
 */
package app.abtest2;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import abtest.AbTestExecutors;

public final class AbTestErrorListener extends NetRequest.ErrorListener {
    public final long startTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbTestErrorListener(long time) {
        this.startTime = time;
    }

    @Override
    public final void onErrorResponse(final NetException error) {
        // When the proxy reports isSupported, the redirected code stands in for this body and no
        // error task is scheduled.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25666, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        AbTestExecutors.executor.execute(new AbTestErrorTask(startTime));
    }
}
