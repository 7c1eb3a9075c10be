/*
 * Answers a web page's query about which permissions are granted, replying with a JSON object
 * whose "result" array holds 1 or 0 for each requested name, in request order. The notifications
 * pseudo-name is answered by NotificationChecker, and every other name by
 * PermissionCheck.hasPermissions. A missing "permissions" array yields an empty result, and any
 * exception while reading or checking drops the reply silently.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.util.NotificationChecker
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import org.json.JSONArray
import org.json.JSONObject

@FeAction(name = "correct_getPermissions")
class CorrectCheckPermissions : WebAction() {

    override fun onAction(
        activity: Activity?,
        obj: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Without an activity or a request object the callback is never invoked.
        if (activity == null || obj == null) return
        try {
            var jSONArray = obj.optJSONArray("permissions")
            if (jSONArray == null) jSONArray = JSONArray()
            // Slots are filled by index so that output order matches input; for example,
            // ["android.permission.CAMERA", "android.permission.Notifications"] with camera
            // granted and notifications off gives {"result":[1,0]}.
            val array = arrayOfNulls<Int>(jSONArray.length())
            val l = jSONArray.length()
            for (i in 0 until l) {
                val permission = jSONArray.getString(i)
                // Notifications is not a runtime permission, so it is checked separately
                if (permission == "android.permission.Notifications") {
                    array[i] = if (NotificationChecker.areNotificationsEnabled()) {
                        1
                    } else {
                        0
                    }
                } else {
                    array[i] = if (PermissionCheck.hasPermissions(activity, permission)) {
                        1
                    } else {
                        0
                    }
                }
            }

            val mapObj = JSONObject()

            val resultObj = JSONArray()
            array.forEach {
                resultObj.put(it)
            }
            mapObj.put("result", resultObj)
            if (returnCallback != null) {
                returnCallback.call(mapObj)
            }

        } catch (e: Exception) {
        }

    }


}
