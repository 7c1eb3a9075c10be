/*
 * Starts keyboard-height tracking and page-change listening for the hosting page, each step only
 * when the activity has the matching type. A plain Activity gets neither, and the callback is
 * never called.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONObject

class KeyboardHeightListenAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if (activity is FragmentActivity) {
            KeyboardHeightProvider.attach(activity)
        }
        if (activity is AbstractSearchActivity<*>) {
            activity.registerPageChangeListener()
        }
    }
}
