/*
 * Handles a file download that runs behind a waiting dialog. On error it closes the dialog and
 * shows a failure toast; on success it opens the paragraph translation screen with the file, sid
 * and logExt.
 */
package com.homework.translate.paragraph

import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.base.ZybBaseActivity
import ui.ToastUtil
import java.io.File

class DownloadFileListener(
    private val canceled: BooleanArray,
    private val activity: ZybBaseActivity,
    private val sid: String,
    private val logExt: String
) : FileDownloadRequest.Listener() {
    override fun onError(error: RequestError) {
        super.onError(error)
        activity.getDialogUtil().dismissWaitingDialog()
        ToastUtil.showToast("加载失败，请稍后重试！")
    }

    override fun onResponse(file: File) {
        super.onResponse(file)
        // If the shared flag was set, the dialog is not dismissed and no screen opens.
        if (!canceled[0]) {
            activity.getDialogUtil().dismissWaitingDialog()
            TranslateParagraphActivity.launchFromFile(activity, file, sid, logExt)
        }
    }
}
