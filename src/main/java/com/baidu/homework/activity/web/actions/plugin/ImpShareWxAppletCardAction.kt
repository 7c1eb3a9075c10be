/*
 * Shares a mini-program card to WeChat from web parameters. The cover image at imgUrl is first
 * downloaded to a temporary file, and only once that download succeeds is the share request made
 * with the file. Results go back through the callback as a numeric status in result. The share is
 * started inside the download listener, which fixes the order as download first, then share.
 */
package com.baidu.homework.activity.web.actions.plugin

import android.app.Activity
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.share.ShareUtils
import com.syronix.action.model.HYImp_shareWxAppletCardModel
import com.syronix.hybrid.plugin.call.PluginCall
import org.json.JSONException
import java.io.File

class ImpShareWxAppletCardAction {

    /**
     * FAIL and CANCEL both hold 0 and SUCCESS holds 1. returnCallback copies these into the Long
     * result, so a cancel and a failure reach the caller as the same number.
     */
    private var CANCEL: Int = 0
    private var FAIL: Int = 0
    private val SUCCESS: Int = 1

    /**
     * @param userName 需要跳转的小程序原始id
     * @param webpageUrl 不支持跳转小程序时，跳转的网页url，即为这个
     * @param path 需要跳转的小程序页面路径，例如：page/me/index?name=xxx&version=1.3
     * @param title 标题
     * @param description   描述
     * @param imgUrl 小程序封面图片链接
     */
    fun onPluginAction(call: PluginCall, params: HYImp_shareWxAppletCardModel.Param, callback: ResultCallback<HYImp_shareWxAppletCardModel.Result>) {
        val webpageUrl = params.webpageUrl //路径拼接在后面
        val userName = params.userName //小程序的原始id
        val path = params.path //路径拼接在后面
        val title = params.title //小程序title
        val description = params.description //小程序描述
        val imgUrl = params.imgUrl //小程序封面图片

        // Every share uses the same name, icon1.jpg, in the TMP directory, so successive shares
        // reuse one path.
        val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "icon1.jpg")
        // The download is asynchronous. onPluginAction returns at once, and the callback is
        // answered later from this listener.
        NetRequest.getInstance().download(file.path, imgUrl, object : FileDownloadRequest.Listener() {
            // Passes the file built above, not the response argument, to the share step.
            // call.activity is forwarded as is, even when null.
            override fun onResponse(response: File) {
                sendUrlToWeChat(call.activity, userName, webpageUrl, path, title, description, file, callback)
            }

            // A failed download ends the flow with FAIL (0), and no share is attempted.
            override fun onError(error: RequestError) {
                super.onError(error)
                returnCallback(callback, FAIL, "图片加载失败")
            }
        })
    }

    fun sendUrlToWeChat(context: Activity?,userName: String?,webpageUrl: String?,path: String?,title: String?,description: String?,imgFile: File?,returnCallback: ResultCallback<HYImp_shareWxAppletCardModel.Result>) {
        // Each share outcome maps to one status: success gives 1, while fail and cancel both give
        // 0. errorCode and extraMsg are not forwarded.
        ShareUtilsFacade.shareProgramToWx(context, userName, title, description, imgFile, webpageUrl, path, object : ShareUtils.ShareListener {
            override fun onShareSuccess(shareChannel: ShareUtils.ShareChannel) {
                returnCallback(returnCallback, SUCCESS, "分享成功")
            }

            override fun onShareFail(shareChannel: ShareUtils.ShareChannel,errorCode: Int,extraMsg: String) {
                returnCallback(returnCallback, FAIL, "分享失败了~")

            }

            override fun onShareCancel(shareChannel: ShareUtils.ShareChannel) {
                returnCallback(returnCallback, CANCEL, "分享失败了~")
            }

            // These two click events send no result, so they leave the callback unanswered.
            override fun onShareCancelClick() {}
            override fun onShareChannelClick(channel: ShareUtils.ShareChannel) {}
        })

    }

    /**
     * Builds a fresh Result that carries only status, widened to Long, and hands it to the
     * callback. A JSONException thrown while setting or delivering it is printed and swallowed, so
     * the caller receives nothing in that case.
     */
    private fun returnCallback(returnCallback: ResultCallback<HYImp_shareWxAppletCardModel.Result>,status: Int,message: String?) {
        val data = HYImp_shareWxAppletCardModel.Result()
        try {
            data.result = status.toLong()
            returnCallback.callback(data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
