/*
 * Starts the print-data requests for a tid and decrypts print text. Each fetch builds an
 * endpoint-specific Input from the tid. It hands that Input to NetRequest.request together with a
 * response handler and an error listener, both wrapping the same DataCallbackAdapter, so the
 * caller sees results only through that callback. decryptPrintData combines Base64 decoding with
 * an RC4 key derived from the app version code.
 */
package com.baidu.homework.activity.printer

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.baidu.android.common.security.RC4
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Classicalchineseprintmb
import com.baidu.homework.common.net.model.v1.Compositionprintmb
import com.baidu.homework.common.net.model.v1.GetTidInfo
import com.baidu.homework.common.net.model.v1.Practice_newexam_printerv2
import com.baidu.homework.common.net.model.v1.WordFollowprintmb
import com.baidu.homework.common.net.model.v1.Worddetailprintmb
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.baseutil.StringUtils

class PrinterRequests {

    /**
     * Members sit in the companion, so callers invoke them as PrinterRequests.fetchX without
     * creating an instance.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 新考试 printerData
         */
        fun fetchPracticeNewExam(context: Context?, tid: String,
                                 callback: DataCallbackAdapter) {
            // Returns nothing; the outcome reaches callback only through the handler and listener
            // passed below.
            val input = Practice_newexam_printerv2.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    PracticeNewexamPrintResponseHandler(
                            callback), PracticeNewExamErrorListener(callback))
        }

        /**
         * Follows the same pattern; the six fetch functions differ only in Input type, response
         * handler and error listener.
         */
        fun fetchTidInfo(context: Context?, tid: String, callback: DataCallbackAdapter) {
            val input = GetTidInfo.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    GetTidInfoPrintResponseHandler(
                            callback), TidInfoErrorListener(callback))
        }

        fun fetchComposition(context: Context?, tid: String, callback: DataCallbackAdapter) {
            val input = Compositionprintmb.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    CompositionPrintResponseHandler(
                            callback), CompositionErrorListener(callback))
        }

        fun fetchClassicalChinese(context: Context?, tid: String,
                                  callback: DataCallbackAdapter) {
            val input = Classicalchineseprintmb.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    ClassicalChinesePrintResponseHandler(
                            callback), ClassicalChineseErrorListener(callback))
        }

        fun fetchWordDetail(context: Context?, tid: String, callback: DataCallbackAdapter) {
            val input = Worddetailprintmb.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    WordDetailPrintResponseHandler(
                            callback), WordDetailErrorListener(callback))
        }

        fun fetchWordFollow(context: Context?, tid: String, callback: DataCallbackAdapter) {
            val input = WordFollowprintmb.Input.buildInput(tid)
            NetRequest.request(
                    context, input,
                    WordFollowPrintResponseHandler(
                            callback), WordFollowErrorListener(callback))
        }

        /** The answer of a print data request: the print text, or the error. */
        interface LoadCallback {
            fun onFailed(code: Int, msg: String?)
            fun onSuccess(data: String?)
        }

        /**
         * 对打印池内的数据进行反加密
         *
         * @param encrypted 0 == 不需要反加密
         * 1 == 需要进行反加密
         * @param data 待反加密的字符串
         */
        fun decryptPrintData(encrypted: Int, data: String?): String? {
            // Decrypts only when encrypted is 1 and data is present; for example, (0, "abc")
            // returns "abc" and (1, null) returns null.
            if (encrypted == 1 && data != null) {
                // no usable key means nothing can be decrypted
                val value = key ?: return null
                val rc4 = RC4(value)
                // data must be Base64 without line wraps; it is decoded to bytes before RC4, and
                // the decrypted bytes are read as UTF-8.
                val decrypt = rc4.decrypt(Base64.decode(data, Base64.NO_WRAP))
                return if (decrypt != null) {
                    String(decrypt, Charsets.UTF_8)
                } else {
                    null
                }
            }
            return data
        }

        /**
         * Recomputed on every access from the app's version code, so the key follows the installed
         * version.
         */
        private val key: String?
            private get() {
                val versionCode = BaseApplication.getVersionCode()
                val k = StringUtils.encode(versionCode.toString() + "")
                return if (!TextUtils.isEmpty(k)) {
                    // A result that is empty or starts with "error" counts as no key, which makes
                    // decryptPrintData return null.
                    if (k.startsWith("error")) {
                        null
                    } else {
                        k
                    }
                } else {
                    null
                }
            }

    }

}
