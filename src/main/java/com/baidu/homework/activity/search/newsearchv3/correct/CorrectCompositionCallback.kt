/*
 * Receives the result of an image upload for CorrectV2CorrectionLoadingActivity: success closes
 * the activity's dialog, and failure closes it and shows an upload-failed toast. Each handler
 * first offers the call to PatchProxy.proxy with the shared changeQuickRedirect and returns at
 * once when the proxy reports it supported.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil
import com.syronix.lib_correct.api.UploadCallback

class CorrectCompositionCallback(@JvmField val activity: CorrectV2CorrectionLoadingActivity) :
    UploadCallback {
    override fun onSuccess() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, CorrectCompositionCallback.changeQuickRedirect,
                false, 7422, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        activity.dialogUtil?.dismissDialog()
    }

    override fun onFailure(errorCode: Int?, errorMessage: String?) {
        // The nullable error code and message reach only the proxy; the normal path ignores them
        // and shows a fixed message.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    errorCode, errorMessage
                ), this, CorrectCompositionCallback.changeQuickRedirect,
                false, 7423, arrayOf<Class<*>?>(
                    Int::class.javaObjectType, String::class.java
                ), Void.TYPE as Class<*>?
            ).isSupported
        ) {
            return
        }
        activity.dialogUtil?.dismissDialog()
        ToastUtil.showToast("图片上传失败，请稍后重试")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
