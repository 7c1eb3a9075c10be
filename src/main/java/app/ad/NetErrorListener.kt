/*
 * Receives network errors for the feedback submit request sent by FeedbackSubmitClickListener.
 * Apart from consulting its patch hook it does not act on the error, so a failed submit produces
 * no message here.
 */
package app.ad

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetErrorListener : NetRequest.ErrorListener() {

    override fun onErrorResponse(netError: NetError) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(netError),
                this,
                changeQuickRedirect,
                false,
                29480,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE
            ).isSupported
        ) return
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
