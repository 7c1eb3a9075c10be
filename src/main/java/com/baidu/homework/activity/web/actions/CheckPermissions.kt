/*
 * Takes a list of permission names from the web page and answers with an array of the same length
 * and order, holding 1 for granted and 0 for not granted. The name
 * "android.permission.Notifications" is checked through NotificationUtils instead of
 * PermissionCheck. Any exception while building the answer is swallowed, and then no callback is
 * made.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NotificationUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.permission.PermissionCheck
import org.json.JSONArray
import org.json.JSONObject

/**
 * 检查权限
 * */
@FeAction(name = "app_zyb_getPermissions")
class CheckPermissions : WebAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, jsonObject, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13783,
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
        if (activity != null && jsonObject != null) {
            try {
                // optJSONArray returns null when "permissions" is absent or is not an array. The
                // length() call then throws, the catch below takes it, and the page gets no reply.
                val jsConfigList = jsonObject.optJSONArray("permissions")
                // Slot i answers permission i. For example, ["android.permission.CAMERA",
                // "android.permission.Notifications"] with the camera granted and notifications
                // off gives {"result":[1,0]}.
                val check = arrayOfNulls<Int>(jsConfigList.length())
                for (i in 0 until jsConfigList.length()) {
                    jsConfigList.getString(i)?.let { per ->
                        if (per == "android.permission.Notifications") {
                            check[i] = if(NotificationUtils.isNotificationEnabled()) 1 else 0
                        }else  check[i] = if(PermissionCheck.hasPermissions(activity, per)) 1 else 0
                    }
                }
                val result = JSONObject()
                val json = JSONArray()
                check.forEach {
                    json.put(it)
                }
                result.put("result", json)
                if (returnCallback != null) {
                    returnCallback.call(result)
                }
            } catch (e: Exception) {
            }
        }
    }
}
