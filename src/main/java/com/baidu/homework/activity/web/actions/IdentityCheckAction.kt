/*
 * Handles a web page's identity-check request. It reads two strings from the request, encodes them
 * with WxMiniProgramHelper.encode, reads one A/B flag, and sends a single network request built by
 * Identity.Input.buildInput. The two lambdas handed to the response and error listeners carry the
 * outcome back to the page's JS callback. Success goes through onCheckResult with errNo 0 plus
 * pass and age; failure sends the exception's error code and message. Neither reply is sent once
 * the activity is finishing.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import abtest.AbTestFacade
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeRedirectHolder
import com.baidu.homework.activity.index.compliance_mode.IdentityErrorListener
import com.baidu.homework.activity.index.compliance_mode.IdentityResponseListener
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Identity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.WxMiniProgramHelper
import com.homework.abtest.model.ABItemBean
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_identityCheck")
class IdentityCheckAction : WebAction() {

    private val identityUtils = ComplianceModeRedirectHolder()

    override fun onAction(activity: Activity?, json: JSONObject?, callback: HybridWebView.JsCallback?) {
        // With no activity there is no context for the request, so nothing is sent and this call
        // never answers the callback.
        if (activity == null) return
        // A missing JSON object gives an empty string rather than null, and so does a missing key
        // through optString.
        val reason = json?.optString("name") ?: ""
        val addition = json?.optString("") ?: ""
        // Captures the activity and callback so the response listener only has to supply pass and
        // age.
        val identityFunction = { pass: Int, age: Int -> onCheckResult(activity, callback, pass, age) }
        val errorFunction = { error: NetException ->
            if (!activity.isFinishing) {
                val result = JSONObject()
                result.put("errNo", error.errorCode.code)
                result.put("errStr", error.errorCode.message)
                callback?.call(result)
            }
        }
        val encodedAddition = WxMiniProgramHelper.encode(addition)
        val encodedReason = WxMiniProgramHelper.encode(reason)
        val bean: ABItemBean? = AbTestFacade.getItem("")
        // 实验开启时为 1，否则为 0
        val verifyFlag = if (bean != null && bean.value == "1") 1L else 0L
        // The page hears back only through these two listeners, never directly from this method.
        NetRequest.request(
            activity,
            Identity.Input.buildInput(encodedReason!!, encodedAddition!!, verifyFlag),
            IdentityResponseListener(activity, identityFunction),
            IdentityErrorListener(activity, errorFunction)
        )
    }

    companion object {
        /** The identity result (also through IdentityCheckFunction). */
        @JvmStatic
        fun onCheckResult(activity: Activity, callback: HybridWebView.JsCallback?, pass: Int, age: Int) {
            // Uses the same errNo/errStr keys as the error reply above, with errNo 0, and passes
            // age and pass through unchanged.
            if (!activity.isFinishing) {
                val result = JSONObject()
                result.put("errNo", 0)
                result.put("errStr", "")
                result.put("age", age)
                result.put("pass", pass)
                callback?.call(result)
            }
        }
    }
}
