/*
 * Lets the web page read (type 0) or set (type 1) the parent-mode time stored under
 * KEY_COMPLIANCE_PARENT_MODE_TIME, and answers with {"time": n}. Both branches use that one
 * preference key, so a time written by type 1 is what a later type 0 returns.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_parentTime")
class CheckParentModeTimeAction : WebAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // If a Robust redirect reports isSupported, it has already handled the call and the body
        // below is skipped.
        if (PatchProxy.proxy(
                arrayOf(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13782,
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
        if (activity != null) {
            // optInt gives 0 for a missing key, so -1 appears only when jsonObject is null, and an
            // object without "type" is treated as a read (type 0).
            val type = jsonObject?.optInt("type") ?: -1
            val value = jsonObject?.optInt("value") ?: -1
            when (type) {
                0 -> {
                    returnCallback?.call(JSONObject().put("time", PreferenceHelper.getInt(ComplianceModePreference.KEY_COMPLIANCE_PARENT_MODE_TIME)))
                }
                1 ->{
                    PreferenceHelper.setInt(ComplianceModePreference.KEY_COMPLIANCE_PARENT_MODE_TIME,value)
                    // Setting a time also switches the user mode to 3. The reply echoes the value
                    // that was sent, and any type other than 0 or 1 gets no reply.
                    ComplianceModeHelper.setUserMode(3)
                    returnCallback?.call(JSONObject().put("time",value))
                }
            }
        }
    }
}
