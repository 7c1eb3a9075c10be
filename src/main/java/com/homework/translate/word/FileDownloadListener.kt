/*
 * Handles the end of a file download shown behind a waiting dialog, reading a one-element cancel
 * flag shared with the dialog's cancel listener. An error always closes the dialog and shows a
 * retry toast. A finished file opens the word translation screen with the given languages.
 */
package com.homework.translate.word

import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.base.ZybBaseActivity
import ui.ToastUtil
import java.io.File

class FileDownloadListener(
        private val canceled: BooleanArray,
        private val activity: ZybBaseActivity,
        private val fromLang: String,
        private val toLang: String) : FileDownloadRequest.Listener(){
    override fun onError(error: RequestError) {
        super.onError(error)
        activity.dialogUtil.dismissWaitingDialog()
        ToastUtil.showToast("加载失败，请稍后重试！")
    }

    override fun onResponse(file: File) {
        super.onResponse(file)
        // When the flag is set, the file is dropped and the dialog is left as it is.
        if (!canceled[0]){
            activity.dialogUtil.dismissWaitingDialog()
            TranslateWordActivity.startFromFile(activity, file, fromLang, toLang)
        }
    }
}
