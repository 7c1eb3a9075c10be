/*
 * Relays the page's correct_refreshUnit call to each listener registered on AccountObserver,
 * passing on the raw params, which may be null.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import app.account.AccountObserver

@FeAction(name = "correct_refreshUnit")
class CorrectRefreshUnitAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Nothing is notified when activity is null, even though the activity is not passed to the
        // listeners.
        activity?.apply {
            // 通知所有监听者刷新
            for (listener in AccountObserver.listeners) {
                listener.onDataChanged(params)
            }
        }
    }
}
