/*
 * A Runnable that delivers OVERTIME to its callback, so the result can be posted to the
 * main-thread Handler.
 */
package abtest

import io.AbTestCallback

/**
 * 超时监听在子线程中执行，需要在主线程中回调
 */
class OvertimeNotifier(private val callback: AbTestCallback) : Runnable {
    override fun run() {
        callback.onResult(AbTestSource.OVERTIME)
    }
}
