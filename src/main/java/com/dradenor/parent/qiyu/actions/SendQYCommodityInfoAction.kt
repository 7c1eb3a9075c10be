/*
 * Exposes the web-page action "sendQYCommodityInfo": the page's JSON goes as-is to
 * IQiyuService.sendGoodsCardToCustomService. There the JSON becomes a product card in the chat.
 * Nothing is reported back to the page.
 */
package com.dradenor.parent.qiyu.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.router.ServiceFactory
import org.json.JSONObject

@FeAction(name = "sendQYCommodityInfo")
class SendQYCommodityInfoAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, callBack: HybridWebView.JsCallback?) {
        // When a patch reports isSupported it has taken over the call and the forwarding below
        // does not run.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, jsonObject, callBack), this, changeQuickRedirect, false, 50592, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null jsonObject reaches GoodsCardInfoSender, which then returns without sending.
        ServiceFactory.getService(IQiyuService::class.java)?.sendGoodsCardToCustomService(jsonObject)
    }
}
