/*
 * Lets a web page stop its activity's screen from turning off: onAction reads keepScreen from the
 * request and adds or clears the window's FLAG_KEEP_SCREEN_ON.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.view.WindowManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 方法意图：保持屏幕不灭屏
 */
@FeAction(name = "keepScreenOn")
class KeepScreenOnAction : WebAction() {

    companion object {

        /**
         * 保持屏幕常亮 1 = 保持, 0 = 不保持
         */
        const val INPUT_KEEP_SCREEN = "keepScreen"

        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Stops when the patch handles the call or when activity or params is null. The callback
        // is not needed and is never called.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback),
                        this,
                        changeQuickRedirect,
                        false,
                        50328,
                        arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                        Void.TYPE).isSupported
                || activity == null
                || params == null
        ) {
            return
        }

        // Only exactly 1 keeps the screen on. A 0, a missing key (read as 0) or any other number
        // clears the flag, so any later call without 1 turns keep-on off again.
        if (params.optInt(INPUT_KEEP_SCREEN) == 1) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
