/*
 * Sets the status bar text style of a web activity from the page's statusBarStyle parameter,
 * calling StatusBarUtil to clear or set dark mode, and only when the activity is a ZybWebActivity.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StatusBarUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 方法意图 : 状态栏 控制
 */
@FeAction(name = "customConfig")
class CustomConfig : WebAction() {

    companion object {
        /**
         * 状态栏字体颜色样式 dark/light
         */
        const val ACTION_PARAM_STATUS_BAR_STYLE = "statusBarStyle"

        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // params is not null-checked here; the safe call below turns a null params into a null
        // style.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50273, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        //状态栏样式 dark/light
        val statusBarStyle = params?.optString(ACTION_PARAM_STATUS_BAR_STYLE)
        // A null params, a missing key and an empty value all end here without touching the status
        // bar.
        if (TextUtils.isEmpty(statusBarStyle)) {
            return
        }

        // Any activity that is not a ZybWebActivity is ignored silently, with no reply to the
        // page.
        if (activity is ZybWebActivity) {
            // The exact value "dark" calls clearStatusBarDarkMode, while every other non-empty
            // value, such as "light", calls setStatusBarDarkMode.
            if ("dark" == statusBarStyle) {
                //Mark 移除状态栏颜色
                StatusBarUtil.clearStatusBarDarkMode(activity)
            } else {
                StatusBarUtil.setStatusBarDarkMode(activity)
            }
        }
    }

}
