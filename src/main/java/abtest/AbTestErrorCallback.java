/*
 * Network error listener for an AB test request. It moves error handling onto the shared
 * AbTestExecutors executor, where ErrorTask logs the elapsed time, finishes the request and
 * delivers an ERROR result.
 */
package abtest;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbTestErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long startTime;
    public final AbTestRequest request;

    @Override
    public final void onErrorResponse(NetError error) {
        // When a Robust patch claims this method, proxy reports isSupported and no task is queued.
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25650, new Class[]{NetError.class}, Void.TYPE).isSupported) {
            AbTestExecutors.executor.execute(new ErrorTask(this.startTime, this.request));
        }
    }

    public AbTestErrorCallback(long startTime, AbTestRequest request) {
        this.startTime = startTime;
        this.request = request;
    }
}
