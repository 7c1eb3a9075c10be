/*
 * Hides the H5 listening window by shrinking it to 1 by 1 with AudioFloatManager.resize while it
 * is showing, instead of closing it.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.prirobex.AudioFloatManager
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 隐藏H5听力小窗口
 */
@FeAction(name = "zyb_hideAudioFloating")
class HideAudioFloatingAction : WebAction() {

    override fun onAction(
        activity: Activity,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        if (AudioFloatManager.isShowing()) {
            AudioFloatManager.resize(1, 1)
        }
        // The same reply is sent whether or not the window was showing.
        returnCallback.call("{'result':0}")
    }
}
