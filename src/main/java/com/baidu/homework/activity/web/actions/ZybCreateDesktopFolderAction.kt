/*
 * Creates a desktop folder through ShortcutHelper for the calling activity. When the activity is
 * reported destroyed, it only replies with an empty JSON object. After a folder is created, no
 * reply is sent.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import app.ui4.ActivityUtils
import app.shortcut.ShortcutHelper
import org.json.JSONObject

/**
 * desc : 在桌面创建对应的文件夹。
 */
@FeAction(name = "app_zyb_createDesktopFolder")
class ZybCreateDesktopFolderAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            val data = JSONObject()
            returnCallback?.call(data)
            return
        }
        // A null activity that isn't reported destroyed returns without any reply.
        val context = activity ?: return
        ShortcutHelper.createDesktopFolder(context)
    }
}
