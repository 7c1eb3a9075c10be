/*
 * Network error listener whose response ignores the error; it only lets a patch registered in
 * changeQuickRedirect take the call, and otherwise nothing happens.
 */
package app.ad

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 29515, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
