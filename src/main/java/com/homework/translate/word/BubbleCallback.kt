package com.homework.translate.word

import app.utils.TranslateConverter
import app.utils.TranslateHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.homework.translate.ResultCallback

/**
 * The answer to the word page's own picture upload (source type 2): like TranslateResultCallback,
 * but for the submit result, which TranslateConverter turns into the page's result bean.
 */
class BubbleCallback(private val activity: TranslateWordActivity) : ResultCallback<Search_submit_pictranslate?> {
    override fun onSuccess(result: Search_submit_pictranslate?) {
        activity.dialogUtil.dismissWaitingDialog()
        if (result != null) {
            activity.resultBean = TranslateConverter.convert(result)
            TranslateWordActivity.reportEmptyResult(activity)
            activity.setupResultView()
        }
    }

    override fun onError(error: NetException?) {
        TranslateHelper.showErrorToast(error)
        activity.dialogUtil.dismissWaitingDialog()
    }
}
