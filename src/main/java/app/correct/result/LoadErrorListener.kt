/*
 * Error callback for the polish level request. It logs the error code and message, then calls the
 * popup handler with null, which that handler treats as a failed load and shows a toast for.
 */
package app.correct.result

import android.util.Log
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadErrorListener(val popupHandler: PolishLevelPopupHandler) : NetRequest.ErrorListener() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Override
    override fun onErrorResponse(netException: NetException) {
        if (PatchProxy.proxy(arrayOf(netException), this, changeQuickRedirect, false, 39827, arrayOf(NetException::class.java), Void.TYPE).isSupported) {
            return
        }

        // Both reads use !!, so an exception without an errorCode throws here and the handler is
        // never called.
        Log.e("BaseCacheHybridActivity", "" + netException.errorCode!!.code + "-----" + netException.errorCode!!.message)
        popupHandler.invoke(null)
    }
}
