/*
 * Opens a customer service chat in the WeChat app through the WeChat Open SDK.
 * openCustomerServiceChat returns quietly on missing or empty arguments, then creates and
 * registers an IWXAPI, and shows a toast when WeChat is not installed. Otherwise it hands off to
 * sendCustomerServiceChatReq, which sends a WXOpenCustomerServiceChat request only if the client's
 * supported API level reaches the required minimum. The caller gets no result in any case.
 */
package com.baidu.homework.common.utils

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ui.ToastUtil

/**
 * 微信客服工具类
 */
object WeChatCustomerServiceHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 打开微信客服会话
     *
     * @param activity 调用的业务上下文
     * @param corpId 企业ID
     * @param url 客服会话URL
     */
    @JvmStatic
    fun openCustomerServiceChat(activity: Activity?, corpId: String?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, corpId, url), null, changeQuickRedirect, true, 21501, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        //判断是否传递了参数
        if (activity == null || corpId == null || corpId.isEmpty() || url == null || url.isEmpty()) {
            return
        }

        // A new IWXAPI is created and registered on every call; nothing is kept between calls.
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "")
        api.registerApp("")

        //未安装微信客户端
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast("您还没有安装微信")
            return
        }
        sendCustomerServiceChatReq(api, corpId, url)
    }

    /**
     * 微信版本支持客服功能时发起客服会话
     *
     * @param api IWXAPI实例
     * @param corpId 企业ID
     * @param url 客服会话URL
     */
    private fun sendCustomerServiceChatReq(api: IWXAPI, corpId: String, url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(api, corpId, url), this, changeQuickRedirect, false, 21502, arrayOf<Class<*>>(IWXAPI::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        //微信客户端的版本低于要求
        if (api.getWXAppSupportAPI() < 671090490) {
            return
        }
        val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
        req.corpId = corpId
        req.url = url
        // The boolean returned by sendReq is ignored.
        api.sendReq(req)
    }
}
