/*
 * Forwards a network error to the given callback. The error is dropped when a patch takes the call
 * or the activity is already finishing.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.app.Activity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IdentityErrorListener(activity: Activity, f: (NetException) -> Unit) :
    NetRequest.ErrorListener() {
    @JvmField
    val activity: Activity = activity
    @JvmField
    val callback: (NetException) -> Unit = f

    /**
     * Runs in place of a direct callback so that errors arriving after the activity has started
     * finishing are ignored.
     */
    override fun onErrorResponse(netException: NetException) {
        var patchProxyResult = PatchProxy.proxy(
            arrayOf(netException), this, changeQuickRedirect, false, 3497,
            arrayOf(NetException::class.java), Void.TYPE
        )
        if (patchProxyResult.isSupported) {
            return
        }
        activity.run {
            // The finishing check happens at delivery time, not when the request was made.
            if (!isFinishing) {
                callback.invoke(netException)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
