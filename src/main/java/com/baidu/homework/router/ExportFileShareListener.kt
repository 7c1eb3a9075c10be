/*
 * Turns share outcomes into toasts: a success shows a fixed toast text, a failure shows the
 * reported message, and cancel and click callbacks do nothing. Each callback that acts first
 * offers the call to PatchProxy with the class-wide changeQuickRedirect, and returns early when
 * that reports isSupported. TakePaperServiceImpl.previewPaperFile passes a new instance to
 * ShareUtilsFacade.shareFileToQQ.
 */
package com.baidu.homework.router

import android.text.TextUtils
import com.baidu.homework.share.ShareUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class ExportFileShareListener : ShareUtils.ShareListener {
    override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
        // When an installed redirect reports isSupported it has handled the call, so the toast
        // below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                24931,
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
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel, errorCode, message),
                this,
                changeQuickRedirect,
                false,
                24932,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java, Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // TextUtils.isEmpty treats null and "" alike, so a failure without a message gives no
        // toast, and errorCode never changes the output.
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
