/*
 * Handles a failed upload request by logging a fixed event and passing the network error's code
 * and message on to the upload callback, when one was given.
 */
package essay.correct

import com.syronix.lib_correct.api.UploadCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.image4.EventLogger

class UploadErrorListener(@JvmField val callback: UploadCallback?) : NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 39499, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        EventLogger.logEvent("GGJ_055", "GSquerytype", "4", "status", "0")
        // With a null callback only the event is logged.
        callback?.onFailure(e.errorCode.code, e.errorCode.message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
