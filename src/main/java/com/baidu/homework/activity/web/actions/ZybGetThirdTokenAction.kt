/*
 * Starts a WeChat authorization for the web page through the WeChat open SDK, asking for the
 * snsapi_userinfo scope. When the request is handed off, the action does not answer the page.
 * Instead, it stores the page's callback in the shared companion property
 * getWeChatAuthCodeCallback, so the reply is left to whatever code reads that property. When the
 * request cannot be made, callWrong answers at once with an empty code and type "2" and shows a
 * toast. Each step first lets a Robust patch take over the call through PatchProxy.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject
import ui.ToastUtil

@FeAction(name = "zyb_getThirdToken")
class ZybGetThirdTokenAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Sent as the request's state, which the WeChat SDK returns with its response, so a
         * response can be matched to this action.
         */
        const val STATE: String = "zyb_getThirdToken"
        /**
         * A single static slot shared by every instance, so each successful request overwrites the
         * callback left by the one before. Both the getter and the setter can be replaced by a
         * patch.
         */
        var getWeChatAuthCodeCallback: JsCallback? = null
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14374, arrayOf<Class<*>>(), JsCallback::class.java)
                if (result.isSupported) {
                    return result.result as JsCallback?
                }
                return field
            }
            set(value) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 14375, arrayOf<Class<*>>(JsCallback::class.java), Void.TYPE).isSupported) {
                    return
                }
                field = value
            }
    }

    /**
     * Failure reply: the page gets {"code":"","type":"2"}, then the message is shown as a toast. A
     * null callback skips the reply but still shows the toast. If building the JSON throws,
     * neither the reply nor the toast happens.
     */
    private fun callWrong(callback: JsCallback?, value: String) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(JsCallback::class.java, String::class.java)
        val thisObj = this
        val objArray = arrayOf<Any?>(callback, value)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14373, clzArray, Void.TYPE).isSupported) {
            return
        }
        try {
            val `object` = JSONObject()
            `object`.put("code", "")
            `object`.put("type", "2")
            callback?.call(`object`)
            ToastUtil.showToast(value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: JsCallback?) {
        val patch = changeQuickRedirect
        val clzArray = arrayOf(Activity::class.java, JSONObject::class.java, JsCallback::class.java)
        val thisObj = this
        val objArray = arrayOf<Any?>(activity, jsonObject, returnCallback)
        if (PatchProxy.proxy(objArray, thisObj, patch, false, 14372, clzArray, Void.TYPE).isSupported) {
            return
        }
        // Without an activity no WeChat API can be created, so the page gets the
        // authorization-failed reply.
        if (activity == null) {
            callWrong(returnCallback, "授权失败，请重试")
            return
        }

        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        // When WeChat is not installed, the page gets a failure reply and the toast asks the user
        // to install it.
        if (!api.isWXAppInstalled) {
            callWrong(returnCallback, "微信还没安装呢，请先安装微信哟")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = STATE

        // The callback is stored only when sendReq reports that the request went out. A false
        // result answers the page with a failure right away instead.
        if (api.sendReq(req)) {
            getWeChatAuthCodeCallback = returnCallback
        } else {
            callWrong(returnCallback, "授权失败，请重试")
        }
    }
}
