/*
 * Reports a failed VIP-present request as a finished VipPresentDialog task that was not shown, so
 * the task's listener can go on to the next step. A patch registered through PatchProxy can take
 * over the call before the listener is notified.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VipPresentRequestErrorListener(@JvmField val task: VipPresentDialog) :
    NetRequest.ErrorListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(e: NetException) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                3834,
                arrayOf<Class<*>>(NetException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null listener means nothing is waiting on the task, so the error ends here.
        task.listener?.onTaskFinished(task, false)
    }
}
