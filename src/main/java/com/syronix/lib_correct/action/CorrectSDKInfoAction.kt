/*
 * Answers the page's SDK info request with a JSON object whose "sdkVersion" field is the fixed
 * version text, cut at its first "-", with the dots removed.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "correct_sdkInfo")
class CorrectSDKInfoAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if (PatchProxy.proxy(arrayOf<Any>(
                activity, params, returnCallback), this, changeQuickRedirect, false, 39560,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE).isSupported) {
            return
        }
        val result = JSONObject()
        try {
            // 去掉版本后缀与点号，如 1.4.5-alpha-11 -> 145
            val index = "1.4.5-alpha-11".indexOf("-")
            val sdkVersion: String
            // A version with no "-" gives -1, and one that starts with "-" gives 0. Both cases
            // take the else branch and keep the whole text minus its dots.
            if (index > 0) {
                val versionPrefix: String = "1.4.5-alpha-11".substring(0, index)
                sdkVersion = versionPrefix.replace(".", "")
            } else {
                sdkVersion = "1.4.5-alpha-11".replace(".", "")
            }
            result.put("sdkVersion", sdkVersion)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Called on every run that gets past the patch check, so the page is answered even when
        // the version could not be added.
        returnCallback.call(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
