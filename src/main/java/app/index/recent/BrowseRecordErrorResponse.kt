/*
 * Reports a failed browse-record request to the presenter's listener as an unsuccessful finish, so
 * the dialog task ends without showing anything.
 */
package app.index.recent

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 浏览记录接口网络失败回调
 */
class BrowseRecordErrorResponse(val presenter: FenvivoGuideDialogTask) : NetRequest.ErrorListener() {

    override fun onErrorResponse(error: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 22500, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        // When listener is null, nobody is notified.
        presenter.listener?.onTaskFinished(presenter, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
