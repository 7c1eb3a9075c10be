/*
 * Parses a JSON print reply and decrypts its printData when the reply flags it as encrypted. It
 * then hands the text or an error to a DataCallbackAdapter, and network failures go straight to
 * onError.
 */
package com.baidu.homework.activity.printer

import android.text.TextUtils
import com.baidu.homework.common.net.NetException
import app.task3.CryptoHelper
import com.syronix.export.ContextProvider
import org.json.JSONException
import org.json.JSONObject

class PrintResponseListener(val callback: DataCallbackAdapter) : ContextProvider.Callback {
    override fun onSuccess(response: Any) {
        // Replies that are not strings are dropped without calling the callback at all.
        if (response !is String) {
            return
        }
        try {
            val ret = JSONObject(response)
            val data = ret.optJSONObject("data")
            if (data != null) {
                var encrypted = 0
                var printData = data.optString("printData")
                // A missing encrypted field reads as 0, so printData is used exactly as sent.
                encrypted = data.optInt("encrypted", 0)
                if (encrypted == 1) {
                    printData = CryptoHelper.Decryptor.decrypt(printData)
                }
                // Catches a missing printData field, which optString returns as empty, as well as
                // an empty result after decryption.
                if (TextUtils.isEmpty(printData)) {
                    callback.onError(0, "服务器数据异常")
                    return
                }
                callback.onPrintData(printData)
            } else {
                callback.onError(0, "服务器数据异常")
            }
        } catch (e: JSONException) {
            // Reached when the reply is not valid JSON, which is reported with code -98.
            callback.onError(-98, "未知错误")
        }

    }

    override fun onFail(e: NetException?) {
        callback.onError(e!!.errorCode.code, e!!.errorCode.message)
    }

}
