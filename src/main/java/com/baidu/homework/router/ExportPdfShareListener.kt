/*
 * Gives toast feedback for a PDF sent through ShareUtilsFacade.shareFileToWx by
 * TakePaperServiceImpl.uploadPaperFile. A success shows a fixed text, a failure shows its message
 * when there is one, and cancel and click callbacks are empty. Both acting callbacks are guarded
 * by PatchProxy through the class-wide changeQuickRedirect and return early when the proxy reports
 * isSupported.
 */
package com.baidu.homework.router

import android.text.TextUtils
import com.baidu.homework.share.ShareUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class ExportPdfShareListener : ShareUtils.ShareListener {
    override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                24933,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ToastUtil.showToast("导出成功")
    }

    override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
    override fun onShareFail(channel: ShareUtils.ShareChannel?, errorCode: Int, message: String?) {
        // The argument array and the type array line up by position: ShareChannel, primitive int,
        // String.
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel, errorCode, message),
                this,
                changeQuickRedirect,
                false,
                24934,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java, Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or "" message shows nothing; any other text is shown as given.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message)
        }
    }

    override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
    override fun onShareCancelClick() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
