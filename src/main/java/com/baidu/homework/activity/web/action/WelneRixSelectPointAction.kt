/*
 * Forwards the web page's "selectPointIndex" call to the hosting activity, passing params and
 * returnCallback through unchanged, when that activity implements JsApiHandler.
 */
package com.baidu.homework.activity.web.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import webbridge.JsApiHandler

/**
 * The annotation name is the same string handed to invokeFromWeb below, so the page-side and
 * activity-side names match.
 */
@FeAction(name = "selectPointIndex")
class WelneRixSelectPointAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // A null activity, or one that is not a JsApiHandler, makes the action a silent no-op, and
        // returnCallback is then never called.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 13660,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported && activity is JsApiHandler
        ) {
            activity.invokeFromWeb(
                activity,
                "selectPointIndex",
                params,
                returnCallback
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
