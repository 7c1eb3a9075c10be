package abtest;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.homework.common.utils.NetUtils;
import com.homework.abtest.ABTestManager;
import com.homework.abtest.AbTestResult;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.AbTestCallback;

/**
 * One AB-items request at start-up. execute(callback) sets the callback, start() sends the request
 * with the prepared params (AbTestGlobals.params) through ABTestManager, which keeps the items it
 * gets. The callback is told once, on the main thread: NET, CACHE (no network), ERROR or OVERTIME.
 */
public final class AbTestRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final Object lock = new Object();
    public boolean callbackPending;
    public AbTestCallback callback;
    public boolean finished;

    public AbTestRequest(Context context) {
        this.context = context;
    }

    public AbTestRequest execute(AbTestCallback callback) {
        synchronized (lock) {
            this.callback = callback;
            this.callbackPending = callback != null;
        }
        return this;
    }

    public void start() {
        AbTestGlobals.requesting = true;
        final long startTime = SystemClock.elapsedRealtime();
        if (!NetUtils.isNetworkConnected()) {
            AbTestExecutors.executor.execute(new NoNetworkTask(this));
            return;
        }
        ABTestManager.getClient(context)
                .setUseCache(false)
                .setParamsCallback(params -> {
                    for (Map.Entry<String, String> entry : AbTestGlobals.params.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                })
                .setResultCallback(result -> onResult(startTime, result))
                .request();
    }

    private void onResult(long startTime, AbTestResult result) {
        if (result == AbTestResult.OVERTIME) {
            if (!finished) {
                AbTestExecutors.executor.execute(new TimeoutRunnable(startTime, this));
            }
        } else if (result == AbTestResult.ERROR) {
            AbTestExecutors.executor.execute(new ErrorTask(startTime, this));
        } else {
            AbTestExecutors.executor.execute(() -> {
                AbLogger.INSTANCE.logError("AbTestRequest-init net success cost: " + (SystemClock.elapsedRealtime() - startTime));
                finish(this);
                deliver(this, AbTestSource.NET);
                AbTestGlobals.requesting = false;
            });
        }
    }

    /**
     * Drops the callback, so nothing is told any more.
     */
    public void clearCallback() {
        synchronized (lock) {
            callback = null;
            callbackPending = false;
        }
    }

    /**
     * Marks the request as ended, so a later timeout tells nothing.
     */
    public static void finish(AbTestRequest request) {
        request.finished = true;
    }

    /**
     * Tells the callback the source once (on the main thread); later calls find it taken.
     */
    public static void deliver(AbTestRequest request, AbTestSource source) {
        AbTestCallback callback = null;
        synchronized (request.lock) {
            if (request.callbackPending) {
                request.callbackPending = false;
                callback = request.callback;
                request.callback = null;
            }
        }
        if (callback == null) {
            return;
        }
        DeliverResultTask task = new DeliverResultTask(callback, source);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            AbTestExecutors.mainHandler.post(task);
        }
    }
}
