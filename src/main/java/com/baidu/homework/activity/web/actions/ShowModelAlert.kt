/*
 * Responds to the app_zyb_showModelAlert web call by logging an event and showing the parent-mode
 * dialog, but only for mode 1 and only from a ZybBaseActivity; every other case returns silently.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper2
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_showModelAlert")
class ShowModelAlert : WebAction() {
    override fun onAction(activity: Activity?, json: JSONObject?, callback: HybridWebView.JsCallback?) {
        activity ?: return
        // A missing json or mode becomes 0; the value is compared as an object, so a JSON string
        // "1" does not match the Int 1.
        when (json?.opt("mode") ?: 0) {
            1 -> {
                if (activity is ZybBaseActivity) {
                    StatisticsLogger.logEvent("DVL_071")
                    ComplianceModeHelper2.showParentModeDialog(11000, activity, object : ResultCallback<Boolean> {
                        override fun callback(data: Boolean?) {
                            // 弹窗结果无需处理
                        }
                    })
                }
            }
        }
    }
}
