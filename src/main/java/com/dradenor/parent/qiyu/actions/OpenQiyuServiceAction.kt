/*
 * Exposes the web-page action "openQiyuService": when the hybrid web view dispatches it, the JSON
 * arguments go unchanged to IQiyuService.invokeCustomService, found through ServiceFactory. The
 * activity and callback are used only in the patch check, so the page gets no reply.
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

@FeAction(name = "openQiyuService")
class OpenQiyuServiceAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, callBack: HybridWebView.JsCallback?) {
        // Robust's PatchProxy gets the first chance at the call: when a loaded patch reports
        // isSupported, the patch has handled it and the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, jsonObject, callBack), this, changeQuickRedirect, false, 50590, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // If no IQiyuService is found, nothing happens; a null jsonObject is passed through as it
        // is.
        ServiceFactory.getService(IQiyuService::class.java)?.invokeCustomService(jsonObject)
    }
}
