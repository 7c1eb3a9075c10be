/*
 * Checks the inputs for a share request, sends it to one of four channels, and reports the outcome
 * through optional callbacks that use this class's own channel enum. QQ and WeChat pass the file
 * to ShareUtilsFacade with a listener that turns library events into sucAction or failAction
 * calls. Print wraps the file's path in ZybPrintPdfAdapter for the system PrintManager. Mail packs
 * the title, content and file URL into JSON and opens ZybWebActivity on mailUrl. No state is kept
 * between calls.
 */
package com.dradenor.parent.manager

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.print.PrintManager
import androidx.annotation.RequiresApi
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.share.ShareUtils
import com.dradenor.parent.utils.ZybPrintPdfAdapter
import java.io.File
import org.json.JSONObject

class ShareManager {

    /**
     * 目前支持微信、qq好友、打印和邮件
     * 其中微信、qq和打印需要[file]存在，邮件需要[params]有效
     * */
    fun share(activity: Activity?, channel: ShareChannel, file: File? = null, params: MailChannelParams? = null,
        sucAction: ((ShareChannel) -> Unit)? = null, failAction: ((ShareChannel, ErrorInfo?) -> Unit)? = null) {

        // Non-mail channels need an existing file and ignore params, while mail ignores file and
        // needs non-empty fileUrl and mailUrl. For example, PRINT with a missing file fails here
        // with code -2 before any channel code runs.
        if ((channel != ShareChannel.MAIL && (file == null || !file.exists()))
            || (channel == ShareChannel.MAIL && (params == null || !params.isValid()))) {
            // The message records the channel, whether the file exists (null when no file was
            // passed), and the params' data-class text.
            failAction?.invoke(channel, ErrorInfo(ERR_CODE_PARAMS_INVALID,
                    "channel: $channel, file exists: ${file?.exists()}, mailParams: $params"))
            return
        }

        // Print and mail never call sucAction, and mail never calls failAction, so callers cannot
        // expect a callback for every request.
        when(channel) {
            ShareChannel.QQ -> {
                shareQQ(activity, file, channel, sucAction, failAction)
            }
            ShareChannel.WECHAT -> {
                shareWechat(activity, file, channel, sucAction, failAction)
            }
            ShareChannel.PRINT -> {
                sharePrint(activity, file, channel, failAction)
            }
            ShareChannel.MAIL -> {
                shareMail(activity, params)
            }
        }
    }

    private fun shareMail(activity: Activity?, params: MailChannelParams?) {
        val jumpUrl = params?.mailUrl
        val data = JSONObject()
        data.put("emailTitle", params?.title)
        data.put("content", params?.content)
        val url = params?.fileUrl
        data.put("fileUrl", url)
        // The JSON is URI-encoded before it becomes the "data" query parameter, so its quotes and
        // braces survive in the URL. A null title or content leaves that key out, because
        // JSONObject.put with null removes the name.
        val intent = ZybWebActivity.createIntent(activity, WebUrlUtils.resolveUrl(jumpUrl, "data", Uri.encode(data.toString())))
        activity?.startActivity(intent)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun sharePrint(activity: Activity?, file: File?, channel: ShareChannel,
        failAction: ((ShareChannel, ErrorInfo?) -> Unit)?) {
        // Only exceptions thrown while getting the service or starting the job reach failAction. A
        // null activity simply prints nothing, with no callback.
        runCatching {
            val manager = activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager
            manager?.print("jobName", ZybPrintPdfAdapter(file?.absolutePath), null)
        }.onFailure {
            // The code stays at its default of -1, and only the exception message is passed.
            failAction?.invoke(channel, ErrorInfo(msg = it.message))
        }
    }

    private fun shareQQ(activity: Activity?, file: File?, shareChannel: ShareChannel,
        sucAction: ((ShareChannel) -> Unit)?, failAction: ((ShareChannel, ErrorInfo?) -> Unit)?) {
        ShareUtilsFacade.shareFileToQQ(activity, file,
                object : ShareUtils.ShareListener {
                    override fun onShareCancelClick() {
                    }

                    // Here the library's code is dropped, so the code stays -1 and only extraMsg
                    // is passed on.
                    override fun onShareFail(channel: ShareUtils.ShareChannel, code: Int, extraMsg: String) {
                        failAction?.invoke(shareChannel, ErrorInfo(msg = extraMsg))
                    }

                    override fun onShareChannelClick(channel: ShareUtils.ShareChannel) {
                    }

                    override fun onShareSuccess(channel: ShareUtils.ShareChannel) {
                        sucAction?.invoke(shareChannel)
                    }

                    override fun onShareCancel(channel: ShareUtils.ShareChannel) {
                        // On QQ a cancel counts as a failure with the message "cancel", while
                        // channel clicks and cancel clicks report nothing.
                        failAction?.invoke(shareChannel, ErrorInfo(msg = "cancel"))
                    }
                }
        )
    }

    private fun shareWechat(activity: Activity?, file: File?, shareChannel: ShareChannel,
        sucAction: ((ShareChannel) -> Unit)?, failAction: ((ShareChannel, ErrorInfo?) -> Unit)?) {
        ShareUtilsFacade.shareFileToWx(activity, file,
                object : ShareUtils.ShareListener {
                    override fun onShareCancelClick() {
                    }

                    override fun onShareChannelClick(channel: ShareUtils.ShareChannel) {
                    }

                    override fun onShareSuccess(channel: ShareUtils.ShareChannel) {
                        sucAction?.invoke(shareChannel)
                    }

                    // A WeChat cancel reaches neither callback.
                    override fun onShareCancel(channel: ShareUtils.ShareChannel) {

                    }

                    override fun onShareFail(channel: ShareUtils.ShareChannel, code: Int, extraMsg: String) {
                        // The library's code is passed through, and msg keeps its default empty
                        // string.
                        failAction?.invoke(shareChannel, ErrorInfo(code))
                    }
                }
        )
    }


    /**
     * The code defaults to -1; -2 is used only by the input check in share.
     */
    data class ErrorInfo(var code: Int? = ERR_CODE_DEFAULT, var msg: String? = "")
    data class MailChannelParams(
            var title: String? = "",
            var content: String? = "",
            var fileUrl: String? = "",
            var mailUrl: String? = ""
    ) {
        /**
         * Only the two URLs decide validity, so an empty title or content still passes.
         */
        fun isValid(): Boolean {
            return !fileUrl.isNullOrEmpty() && !mailUrl.isNullOrEmpty()
        }
    }

    enum class ShareChannel {
        PRINT,
        MAIL,
        WECHAT,
        QQ
    }

    companion object {
        private const val ERR_CODE_DEFAULT = -1
        private const val ERR_CODE_PARAMS_INVALID = -2
    }
}
