/*
 * Reports eye protection mode to the web page as {"status": true or false}. The value comes from
 * the boolean preference under MessagePreference.IS_EYE_PROTECTION_MODE, not from the request,
 * whose params are ignored.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.message.MessagePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "getEyeProtectStatus")
class GetEyeProtectStatusAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, callback: HybridWebView.JsCallback?) {
        if(PatchProxy.proxy(
                arrayOf(activity, params, callback),
                this,
                changeQuickRedirect,
                false,
                13925,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val json = JSONObject()
        val eyeProtectMode = PreferenceHelper.getBoolean(
            MessagePreference.IS_EYE_PROTECTION_MODE)
        json.put("status", eyeProtectMode)
        // With a null callback the status is read but nothing is sent.
        callback?.call(json)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
