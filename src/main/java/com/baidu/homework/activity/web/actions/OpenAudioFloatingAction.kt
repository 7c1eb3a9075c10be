/*
 * Opens a floating audio window for a web page, using a url, a size and a color taken from the
 * parameters. The action goes ahead when the url is non-empty or a window is already showing. On
 * the UI thread it replies result 1 if the app is in the background. Otherwise it shows the window
 * if overlay permission is granted, or asks for that permission in a dialog whose listeners hold
 * the callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.baidu.homework.R
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import app.display2.DisplayUtils
import app.prirobex.AudioFloatManager
import app.prirobex.DialogCancelListener
import app.prirobex.DialogConfirmListener
import app.prirobex.DialogOkListener
import org.json.JSONObject
import overlay.Navigator

@FeAction(name = "zyb_openAudioFloating") class OpenAudioFloatingAction : WebAction() {

    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val url: String? = jsonObject.optString("url")
        // Default width and height are 120 dp and 44 dp, converted to pixels for the current
        // screen.
        val width = jsonObject.optInt("width", DisplayUtils.dpToPx(AppContext.context, 120f))
        val height = jsonObject.optInt("height", DisplayUtils.dpToPx(AppContext.context, 44f))
        val color = jsonObject.optString("color")

        // An empty url with no window showing does nothing, and the page gets no reply.
        if (!url.isNullOrEmpty() || AudioFloatManager.isShowing()) {
            activity.runOnUiThread {
                //不是前台的话，返回停止标识
                if (!BaseApplication.isAppInForground()) {
                    returnCallback.call("{'result':1}")
                    return@runOnUiThread
                }
                //检查是否授权
                if (Navigator.hasOverlayPermission(activity)) {
                    // The callback goes to the manager, which answers the page from then on.
                    AudioFloatManager.show(activity, width, height, color, url, returnCallback)
                } else {
                    // The dialog asks the user to grant floating-window permission. The confirm
                    // listener gets all the window parameters, while the cancel-button and dismiss
                    // listeners get only the callback.
                    AlertDialog.Builder(activity, R.style.BaseDialogTheme).setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                            .setPositiveButton("去开启", DialogConfirmListener(activity, width, height, color, url, returnCallback))
                            .setNegativeButton("取消", DialogOkListener(returnCallback))
                            .setOnCancelListener(DialogCancelListener(returnCallback))
                            .show()
                }
            }
        }
    }
}
