/*
 * Handles an initialization timeout. It claims the request's pending callback under the request
 * lock, then logs the elapsed time and reports whether any cached items exist. Finally it delivers
 * OVERTIME on the main thread.
 */
package abtest

import android.os.Looper
import android.os.SystemClock
import io.AbTestCallback

/**
 * 初始化超时后执行的回调
 */
class TimeoutRunnable(
    private val startTime: Long,
    private val request: AbTestRequest
) : Runnable {

    override fun run() {
        var callback: AbTestCallback? = null
        // The pending flag is checked and cleared in one locked step, so a second run finds it
        // false and delivers nothing.
        synchronized(request.lock) {
            if (request.callbackPending) {
                request.callbackPending = false

                // 获取callback
                callback = request.callback

                request.callback = null
            }
        }

        // 确保只执行一次callback
        if (callback != null) {
            // 超时失败
            AbLogger.logError("AbTestRequest-init callback timeout: ${SystemClock.elapsedRealtime() - startTime}")

            // 清理回调
            request.clearCallback()

            // 上报超时事件
            val hasLocalData = !CacheHolder.items().isEmpty()
            AbTestStats.report(
                    "ABTEST_DT_ERROR_TIMEOUT",
                    "Has Local Data > $hasLocalData"
            )
            AbLogger.logError("AbTestRequest-init callback method: OVERTIME $callback")
            // On the main thread the callback runs directly; otherwise an OvertimeNotifier is
            // posted to the main Handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback?.onResult(AbTestSource.OVERTIME)
            } else {
                AbTestExecutors.mainHandler.post(OvertimeNotifier(callback!!))
            }
        } else {
            // This branch is reached when callbackPending was already false, so no result is
            // delivered.
            AbLogger.logError("AbTestRequest-init callback method: OVERTIME " + request.callback + ", but not once")
        }
    }
}
