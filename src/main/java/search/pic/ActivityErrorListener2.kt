/*
 * Behaves the same as ActivityErrorListener: each NetException goes to the activity's showNetError
 * unless a patch takes the call. The two classes differ only in the number passed to PatchProxy.
 */
package search.pic

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityErrorListener2(@JvmField val activity: NewV2DraroLioActivity) : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 8416, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.showNetError(error)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
