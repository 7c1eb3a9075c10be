/*
 * Forwards a failed request's NetException to the activity's showNetError, unless PatchProxy
 * reports that a patch handles the call first.
 */
package search.pic

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityErrorListener(@JvmField val activity: NewV2DraroLioActivity) : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 8413, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.showNetError(error)
    }

    companion object {
        /**
         * Starts as null and is passed to PatchProxy on every error callback.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
