/*
 * Reports the stored new-user mode preference to H5 as {"res":value}, building the reply by string
 * templating.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(
    name = "app_zyb_getParentMode"
)
class GetParentModelAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // A missing value is templated as null, so the page gets {"res":null}; a stored 1 gives
        // {"res":1}.
        val isParentModel = ComplianceModePreference.KEY_NEW_USER_MODE.get() as Int?
        returnCallback.call("{\"res\":$isParentModel}")
    }
}
