/*
 * Switches the user mode from a web call and reports whether the stored mode now equals the
 * requested one.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_switchParentMode")
class SwitchParentModelAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // A missing mode reads as 0.
        val param = jsonObject.optInt("mode")
        ComplianceModeHelper.setUserMode(param)
        activity.setResult(Activity.RESULT_OK)
        // Reads the preference back after setUserMode; for example, mode 2 stored as 2 gives
        // {"res":1}, and anything else gives {"res":0}.
        returnCallback.call(
            "{\"res\":" + (if (PreferenceUtils2.getInt(ComplianceModePreference.KEY_NEW_USER_MODE) == param) 1 else 0 /*需要 int 类型*/) + "}"
        )
    }
}
