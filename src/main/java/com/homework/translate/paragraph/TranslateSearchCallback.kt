/*
 * Turns a picture-translation search response into the paragraph activity's result. On success it
 * closes the waiting dialog and copies the response fields into a TranslateResultBean. It also
 * parses the translate JSON into a TranslateBean. Only a non-empty sentence array is stored on the
 * activity, followed by initData; otherwise a statistics event is logged and a no-data toast
 * appears. On error it shows an error toast and closes the dialog.
 */
package com.homework.translate.paragraph

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Search_browse_pictranslate
import app.stat2.StatisticsLogger
import app.utils.TranslateHelper
import com.homework.translate.ResultCallback
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.dradenor.gson.GsonUtils

class TranslateSearchCallback(private val activity: TranslateParagraphActivity) : ResultCallback<Search_browse_pictranslate?>{
    override fun onSuccess(t: Search_browse_pictranslate?) {
        activity.getDialogUtil().dismissWaitingDialog()
        // A null response only closes the dialog.
        if (t != null) {
            val bean = TranslateResultBean()
            bean.translate = t.translate
            bean.picture = t.picture
            bean.rotateAngle = t.rotateAngle
            bean.sid = t.sid
            bean.isEncrypted = t.isEncrypted
            bean.queryType = t.queryType
            bean.logExt = t.logExt
            // If parsing fails, the bean's translateBean is left unset and the empty-result path
            // below runs.
            val translateBean = GsonUtils.fromJsonSafe(t.translate, TranslateBean::class.java)
            if (translateBean != null) {
                bean.translateBean = translateBean
            }

            val sentionList = translateBean?.sention?.ret_array
            if (sentionList != null && sentionList.isNotEmpty()) {
                // The result must be stored before initData, which reads it from the activity.
                activity.translateResult = bean
                activity.initData()
            } else {
                // Null sid or logExt is sent as an empty string.
                StatisticsLogger.logEvent(
                    "F52_013",
                    100,
                    "mSid", t.sid ?: "",
                    "serveset", t.logExt ?: "")
                TranslateHelper.showNoDataToast()
            }
        }
    }

    override fun onError(e: NetException?) {
        TranslateHelper.showErrorToast(e)
        activity.getDialogUtil().dismissWaitingDialog()
    }
}
