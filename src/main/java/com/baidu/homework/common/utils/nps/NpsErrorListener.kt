/*
 * Handles a failed NPS request by logging the error message, showing a network-failure toast and
 * sending status 2 to the report util's status listener. That listener receives 0 when the config
 * listener shows the popup.
 */
package com.baidu.homework.common.utils.nps

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DebugLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class NpsErrorListener(@JvmField val reportUtil: NPSReportNewUtil) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException) {
        // When a Robust patch supplies this method, the patch runs instead and none of the steps
        // below happen.
        if (PatchProxy.proxy(arrayOf<Any?>(netError), this, changeQuickRedirect, false, 21637, arrayOf<Class<*>>(
                NetException::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        DebugLogger.log("error", netError.message)
        ToastUtil.showToast("操作失败，请检查网络")
        val statusListener = reportUtil.statusListener
        statusListener?.dialogStatus(2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
