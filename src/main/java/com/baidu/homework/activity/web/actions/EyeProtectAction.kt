/*
 * Lets the web page switch eye protection mode on or off. It reads the boolean "status" from the
 * request and passes it to EyeProtection together with the activity. No path in this action calls
 * the callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.base.EyeProtection
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "eyeProtect")
class EyeProtectAction : WebAction() {

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        callback: HybridWebView.JsCallback?
    ) {
        if(PatchProxy.proxy(
                arrayOf(activity, params, callback),
                this,
                changeQuickRedirect,
                false,
                13892,
                arrayOf(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null request does nothing at all; it is not treated as turning the mode off.
        params ?: return
        // A missing "status" defaults to false, so such a request turns the mode off.
        val status = params.optBoolean("status", false)
        EyeProtection.setEyeProtectionMode(activity, status)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
