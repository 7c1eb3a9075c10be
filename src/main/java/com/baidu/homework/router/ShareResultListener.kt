/*
 * Reports every share outcome with a fixed toast text, one each for success, failure and cancel.
 * Failure ignores both errorCode and message, so every failure looks the same to the user. Channel
 * and cancel clicks do nothing. Each acting callback first offers the call to PatchProxy through
 * the class-wide changeQuickRedirect and skips its toast when that reports isSupported.
 * TakePaperServiceImpl.openPaperUrl pairs it with ShareUtilsFacade.shareImageToQQ.
 */
package com.baidu.homework.router

import com.baidu.homework.share.ShareUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class ShareResultListener : ShareUtils.ShareListener {
    override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                24935,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ToastUtil.showToast("分享成功")
    }

    override fun onShareFail(channel: ShareUtils.ShareChannel?, errorCode: Int, message: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel, errorCode, message),
                this,
                changeQuickRedirect,
                false,
                24937,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java, Int::class.javaPrimitiveType!!, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The error code and message passed in are not read; only the fixed text is shown.
        ToastUtil.showToast("分享失败")
    }

    override fun onShareCancel(channel: ShareUtils.ShareChannel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                24936,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Cancel gets its own toast here, whereas the export listeners keep onShareCancel empty.
        ToastUtil.showToast("分享取消")
    }

    override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
    override fun onShareCancelClick() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
