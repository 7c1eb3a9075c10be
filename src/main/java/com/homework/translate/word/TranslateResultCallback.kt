/*
 * Handles the picture-translate response for the word screen. On success it closes the waiting
 * dialog and copies the response fields into a new TranslateResultBean. It also parses the
 * translate JSON string into a TranslateBean, stores the result on the activity and builds the
 * result view. On error it shows an error toast and closes the dialog.
 */
package com.homework.translate.word

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Search_browse_pictranslate
import com.homework.translate.ResultCallback
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.dradenor.gson.GsonUtils
import app.utils.TranslateHelper

class TranslateResultCallback(private val activity: TranslateWordActivity) : ResultCallback<Search_browse_pictranslate?>{
    override fun onSuccess(result: Search_browse_pictranslate?) {
        activity.dialogUtil.dismissWaitingDialog()
        // A null result only closes the dialog.
        if (result != null){
            val resultStr = result.translate
            val translate = TranslateResultBean()
            translate.translate = result.translate
            translate.picture = result.picture
            translate.rotateAngle = result.rotateAngle
            translate.sid = result.sid
            translate.isEncrypted = result.isEncrypted
            val bean = GsonUtils.fromJsonSafe(resultStr, TranslateBean::class.java)
            // When parsing gives null, the bean keeps its default translateBean.
            if (bean != null) {
                translate.translateBean = bean
            }

            // Set first, so the empty-result report and the view setup run against the new result.
            activity.resultBean = translate
            TranslateWordActivity.reportEmptyResult(activity)
            activity.setupResultView()
        }
    }

    override fun onError(error: NetException?) {
        TranslateHelper.showErrorToast(error)
        activity.dialogUtil.dismissWaitingDialog()
    }
}
