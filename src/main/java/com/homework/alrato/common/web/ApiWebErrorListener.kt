/*
 * Handles a failed request for its ApiWebActivity by releasing the load latch and, unless the
 * activity is already closing, marking the failure and finishing it.
 */
package com.homework.alrato.common.web

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class ApiWebErrorListener(val activity: ApiWebActivity) : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException) {
        if (activity.isFinishing || activity.isDestroyed) {
            activity.loadLatch?.countDown()
            return
        }

        activity.loadFailed = true
        // The flag is set first so that a thread waiting on the latch sees the failure.
        activity.loadLatch?.countDown()
        activity.finish()
    }
}
