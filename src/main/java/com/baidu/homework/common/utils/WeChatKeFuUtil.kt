/*
 * Opens a WeChat customer-service chat. open checks its inputs, creates and registers an IWXAPI,
 * and shows a toast if the app is not installed. Otherwise openWXMini sends a
 * WXOpenCustomerServiceChat request carrying corpId and url.
 */
package com.baidu.homework.common.utils

import android.app.Activity
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatKeFuUtil {
    @JvmStatic
    fun open(activity: Activity?, corpId: String?, url: String?) {
        // A null activity or an empty corpId or url returns before any SDK object is created.
        if (activity == null || corpId.isNullOrEmpty() || url.isNullOrEmpty()) return
        val api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER")
        api.registerApp("WX_APP_ID_PLACEHOLDER")
        if (api.isWXAppInstalled.not()) {
            DialogUtil.showToast("您还没有安装微信")
            return
        }
        openWXMini(api, corpId, url)
    }

    /**
     * 拉起微信客服
     * @param api IWXAPI
     * @param corpId String
     * @param kfUrl String
     */
    private fun openWXMini(api: IWXAPI, corpId: String?, kfUrl: String?) {
        //判断api是否支持拉起客服功能
        if (api.wxAppSupportAPI >= 0x2800073a) {
            // This runs only when the app's supported API level passes the check above. Otherwise
            // the method returns with no request and no toast.
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = kfUrl
            api.sendReq(req)
        }
    }
}
