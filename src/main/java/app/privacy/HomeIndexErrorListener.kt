/*
 * Error callback of a home index request. Unless a patch takes the call, the method does nothing,
 * so nothing reaches the card's holder.
 */
package app.privacy

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * A failed reload keeps the card as it is.
 */
class HomeIndexErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetError) {
        // An isSupported result means the patch in changeQuickRedirect ran in its place.
        if (PatchProxy.proxy(
                arrayOf<Any>(netError),
                this as Any,
                changeQuickRedirect,
                false,
                22427,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE as Class<*>,
            ).isSupported
        ) return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
