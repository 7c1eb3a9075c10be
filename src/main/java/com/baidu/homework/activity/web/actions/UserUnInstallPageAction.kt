/*
 * Sends the user from a web page to a native screen picked by unInstallType: the camera search
 * home through a scheme, the camera uninstall page with its parameters, the notification settings,
 * or the app's system details page. Types other than 1, 2, 3, 5 and 6 do nothing.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.dradenor.annotation.FeAction
import com.syronix.hybrid.util.IntentUtil
import org.json.JSONObject

@FeAction(name = "zyb_user_uninstall_page")
class UserUnInstallPageAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        activity ?: return
        params ?: return
        when (params.optString("unInstallType") ?: "0") {
            "1" -> {
                activity.startActivity(SchemeIntentUtils.parseSchemeIntent(activity, "app://homework/cameraSearch/home"))
            }

            "2" -> {
                val cameraType = params.optString("cameraType")
                val from = params.optString("from")
                val msg = params.optString("msg")
                // cameraType, from and msg default to empty strings when absent.
                activity.startActivity(UnloadCameraActivity.createIntent(activity,cameraType,from,msg))
            }
            "3" -> {
                IntentUtil.startNotificationPermissionManager(activity)
                // Only this branch closes the current page after leaving it.
                activity.finish()
            }
            "5","6"-> {
                val toSettingsIntent = Intent()
                toSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                toSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // The package: URI tells the details screen which app to show, here this one.
                toSettingsIntent.setData(Uri.parse("package:"+activity.packageName))
                activity.startActivity(toSettingsIntent)
            }
        }
    }
}
