/*
 * Handles the page's "ShowKeyboard" action. It resets the window's soft input mode, focuses the
 * hybrid activity's web view when there is one, and then schedules hideKeyboard on the decor view
 * 300 ms later. hideKeyboard sits in the companion object and, like onAction, first hands the call
 * to PatchProxy. returnCallback is never called, so the page gets no reply.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ActivityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.page.activity.BaseCacheHybridActivity
import com.dradenor.annotation.FeAction

import org.json.JSONObject

@FeAction(name = "ShowKeyboard")
class ShowKeyboardAction : WebAction() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Delegates to ActivityUtils.hideSoftInput, using the activity captured by the delayed
         * task in onAction.
         */
        private fun hideKeyboard(activity: Activity) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(activity),
                    null,
                    changeQuickRedirect,
                    true,
                    50379,
                    arrayOf<Class<*>>(
                        Activity::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            ActivityUtils.hideSoftInput(activity)
        }
    }

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                50378,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null activity ends the action with no effect.
        if (activity == null) return
        // This replaces the whole soft input mode, adjust bits included, with the unspecified
        // state, and it runs for every activity type.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        if (activity is BaseCacheHybridActivity) {
            // Only BaseCacheHybridActivity has a web view to focus; other activities skip the
            // focus request.
            val v: View? = (activity).webView
            if (v != null) {
                v.requestFocus()
            }
        }
        // The decor view is where the delayed task is posted, so hideKeyboard runs on that view's
        // UI thread; if the window or decor view is null, nothing is scheduled.
        val window: Window? = activity.window
        if (window != null) {
            val view: View? = window.decorView
            if (view != null) {
                // After 300 ms the soft keyboard is shown. This call runs even if the activity
                // finishes during the delay.
                view.postDelayed({ hideKeyboard(activity) }, 300)
            }
        }
    }
}
