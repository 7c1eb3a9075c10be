/*
 * Answers the web page's permission query: each name in the "permissions" array maps to 1 if
 * granted or 0 if not, in the same order, and the list goes back as {"result": [...]}.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import org.json.JSONArray
import org.json.JSONObject
import app.image4.NotificationChecker

@FeAction(name = "correct_getPermissions")
class CorrectCheckPermissionsAction : WebAction() {

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null || jsonObject == null) return
        // Any exception inside the try is swallowed and no callback is made; a null activity or
        // request also gets no reply.
        try {
            // A missing array gives an empty result list rather than no reply.
            val permissions = jsonObject.optJSONArray("permissions") ?: JSONArray()
            // Example: ["android.permission.CAMERA", "android.permission.Notifications"] with
            // camera denied and notifications allowed yields [0, 1].
            val targets = Array<Int>(permissions.length()) {
                val permission = permissions.getString(it)
                // 通知权限单独检查
                if (permission == "android.permission.Notifications") {
                    if (NotificationChecker.isNotificationAllowed()) 1 else 0
                } else {
                    if (PermissionCheck.hasPermissions(
                            activity,
                            permission
                        )
                    ) 1 else 0
                }
            }
            val result = JSONObject()
            val resultJsonArray = JSONArray()
            for (index in targets.indices) {
                resultJsonArray.put(targets[index])
            }
            result.put("result", resultJsonArray)
            returnCallback?.call(result)
        } catch (e: Exception) {
        }
    }
}
