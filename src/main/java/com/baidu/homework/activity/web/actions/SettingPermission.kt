/*
 * Handles the app_zyb_setPermissions web call by opening the system notification settings when the
 * requested permission is the notification string, and otherwise the app's permission settings
 * page.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.syronix.hybrid.util.IntentUtil
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject

@FeAction(name = "app_zyb_setPermissions")
class SettingPermission : WebAction() {
    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        activity ?: return
        jsonObject ?: return
        val permission = jsonObject.optString("permission", "")
        // A missing or empty permission does nothing; any other non-empty value, not only real
        // permission names, falls through to the general settings page.
        if (!TextUtils.isEmpty(permission)) {
            if (permission == "android.permission.Notifications") {
                IntentUtil.startNotificationPermissionManager(activity)
            } else {
                PermissionCheck.launchSettingPage(activity, 100)
            }
        }
    }
}
