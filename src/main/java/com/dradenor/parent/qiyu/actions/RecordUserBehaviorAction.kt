/*
 * Exposes the web-page action "recordUserBehavior": it reads the page's "title" and reports it as
 * a behaviour label through IQiyuService.onBehavior. No result is sent back through the callback.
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

@FeAction(name = "recordUserBehavior")
class RecordUserBehaviorAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, callBack: HybridWebView.JsCallback?) {
        // A patch reporting isSupported replaces this body entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, jsonObject, callBack), this, changeQuickRedirect, false, 50591, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // optString gives an empty string for a missing key, and the elvis covers a null
        // jsonObject, so title is never null.
        val title = jsonObject?.optString("title") ?: ""
        // Only the label is passed; eventInfo is always null from this action.
        ServiceFactory.getService(IQiyuService::class.java)?.onBehavior(activity, title, null)
    }
}
