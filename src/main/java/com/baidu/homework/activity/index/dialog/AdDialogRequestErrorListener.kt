/*
 * Reports a failed network request behind an AppUpdateDialog as a finished task that was not
 * shown, so whoever waits on that task can move on. onErrorResponse first offers the call to
 * PatchProxy, and only if no patch takes it does it notify the task's listener with shown = false.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdDialogRequestErrorListener(@JvmField val task: AppUpdateDialog) :
    NetRequest.ErrorListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(netError: NetException) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(netError),
                this,
                changeQuickRedirect,
                false,
                3827,
                arrayOf<Class<*>>(NetException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null listener means nothing is waiting on the task, so the error is dropped without
        // any callback.
        task.listener?.onTaskFinished(task, false)
    }
}
