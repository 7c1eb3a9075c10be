/*
 * Lets a web page show or hide the status bar of its host activity. onAction reads the
 * hideStatusBar number from the request, and setSystemUIVisible swaps the window's FLAG_FULLSCREEN
 * and FLAG_FORCE_NOT_FULLSCREEN flags to match.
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

@FeAction(name = "app_ks_configStatusBar")
class ConfigStatusBarAction : WebAction() {

    companion object {
        private const val PARAM_HIDE_STATUS_BAR = "hideStatusBar"

        /**
         * Patch hook handed to every PatchProxy.proxy check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun setSystemUIVisible(activity: Activity, show: Boolean) {
        // When the patch check reports the call as handled, the window flags are left alone. The
        // boolean travels boxed as a Byte of 1 or 0, described by the primitive boolean type.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, java.lang.Byte.valueOf((if (show) 1 else 0).toByte())), this, changeQuickRedirect, false, 50272, arrayOf<Class<*>>(Activity::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Each branch clears the opposite flag before setting its own, so this method never leaves
        // both flags set.
        if (show) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Stops when the patch handles the call or when activity or params is null; returnCallback
        // is never called, so the page gets no reply.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50271, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported || activity == null || params == null) {
            return
        }
        // A missing or non-numeric hideStatusBar yields -1. Any value other than 0 or 1 changes
        // nothing: 0 shows the bar and 1 hides it.
        when (params.optInt(PARAM_HIDE_STATUS_BAR, -1)) {
            0 -> setSystemUIVisible(activity, true)
            1 -> setSystemUIVisible(activity, false)
        }
    }
}
