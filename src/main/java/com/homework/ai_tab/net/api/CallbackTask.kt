/*
 * Runnable that, depending on its type code, does one of two things: it delivers a failure to a
 * network error listener and then drops the request from StreamRequestRegistry, or it sends a
 * record event to every listener of a RecordManager. StreamApiCallback posts it to the main
 * handler with type 0, and any other type takes the listener branch. The constructor fields have
 * loose types, so each branch casts them, and a field of the wrong type fails with a cast
 * exception when the task runs.
 */
package com.homework.ai_tab.net.api

import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.PatchProxy
import com.syronix.zpm.bean.ZPMBean
import record.RecordManager
import java.io.Serializable

/**
 * 回调分发 Runnable，通过 [type] 区分：0 为错误回调，其他为记录监听回调。
 */
class CallbackTask(
    private val target: Any?,
    private val payload: Any?,
    private val extra: Serializable?,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // When a Robust patch reports the call as handled, the patched code has already
                // run and this branch is skipped.
                if (PatchProxy.proxy(
                        arrayOf(target, payload, extra),
                        null,
                        StreamApiCallback.changeQuickRedirect,
                        true,
                        26678,
                        arrayOf(NetRequest.ErrorListener::class.java, Exception::class.java, String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                (target as NetRequest.ErrorListener?)
                    ?.onErrorResponse(
                        NetException(ErrorCode.LOCAL_ERROR_B, payload as Exception)
                    )
                // extra must be the request id string; removal runs after the listener and runs
                // even when target is null.
                StreamRequestRegistry.removeRequest(extra as String)
            }
            else -> {
                if (PatchProxy.proxy(
                        arrayOf(target, payload as ZPMBean?, extra as ArrayList<*>?),
                        null,
                        RecordManager.changeQuickRedirect,
                        true,
                        41766,
                        arrayOf(RecordManager::class.java, ZPMBean::class.java, MutableList::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // target must be a RecordManager; each listener returned by listeners() gets
                // onRecord with no arguments.
                for (listener in (target as RecordManager).listeners()) {
                    listener.onRecord()
                }
            }
        }
    }
}
