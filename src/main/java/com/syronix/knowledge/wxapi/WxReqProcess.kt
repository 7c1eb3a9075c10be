/*
 * Handles a request passed in when WeChat launches the app, acting only on a show-message request
 * (type 4). Its message extension is parsed as JSON, and the "linkUrl" field is turned into an
 * Intent and started, through InitActivity when app initialization is still required.
 */
package com.syronix.knowledge.wxapi

import android.app.Activity
import android.content.Intent
import com.baidu.homework.activity.init.InitActivity
import com.baidu.homework.base.AppState
import diagnostics.Logger2
import com.baidu.homework.common.utils.UriUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理微信调起时传入的请求，打开消息扩展信息中的链接后关闭页面
 **/
object WxReqProcess {
    fun reqProcess(req: BaseReq?, activity: Activity) {
        Logger2.forTag("xyz").debug("微信调起 = " +  req?.type + " ："+ " req = " + req)
        // A null request or any other type falls through, and the activity is left open.
        if (req?.type == 4 && req is ShowMessageFromWX.Req) {
            val showReq = req as ShowMessageFromWX.Req
            val extInfo = showReq.message.messageExt
            Logger2.forTag("xyz").debug("extInfo = " +extInfo)
            if (!extInfo.isNullOrEmpty()) {
                try {
                    val jo = JSONObject(extInfo)
                    // optString returns an empty string when the key is missing, so nothing is
                    // started.
                    val linkUrl = jo.optString("linkUrl")
                    if (!linkUrl.isNullOrEmpty()) {
                        val intent: Intent? = UriUtils.getIntentFromUrl(activity, linkUrl)
                        if (intent != null) {
                            if (AppState.isInitRequired()) {
                                // Wraps the link intent so initialization runs before the link
                                // opens.
                                activity.startActivity(InitActivity.createIntent(activity, intent))
                            } else {
                                activity.startActivity(intent)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Runs even when the extension is empty or yields no intent, so every type 4 request
            // closes the page.
            activity.finish()
        }
    }
}
