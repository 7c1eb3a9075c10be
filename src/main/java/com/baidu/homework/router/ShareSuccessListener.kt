/*
 * Gives feedback for success only: onShareSuccess shows a fixed toast text, while cancel, failure
 * and click callbacks do nothing. The success path is first offered to PatchProxy through the
 * class-wide changeQuickRedirect. TakePaperServiceImpl.openPaperByPath pairs it with
 * ShareUtilsFacade.shareImageToWx.
 */
package com.baidu.homework.router

import com.baidu.homework.share.ShareUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class ShareSuccessListener : ShareUtils.ShareListener {
    override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                24938,
                arrayOf<Class<*>>(ShareUtils.ShareChannel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Returning here leaves the toast to whatever redirect reported isSupported.
            return
        }
        ToastUtil.showToast("分享成功")
    }

    override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
    override fun onShareFail(channel: ShareUtils.ShareChannel?, errorCode: Int, message: String?) {

    }

    override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
    override fun onShareCancelClick() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
