/*
 * Records a usage-time event sent by the page. It marks the hosting ZybBaseActivity under its hash
 * code, then offers the event name, parameter string and current time to the shared
 * UseTimeQueueHolder queue.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.UseTimeQueueHolder
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zybUseTime")
class AppZybUseTimeAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        (activity as? ZybBaseActivity)?.put(activity.hashCode().toString(), 1)
        // optString yields an empty string for absent keys, so missing fields are queued as empty
        // text.
        val eventName = jsonObject.optString("eventName")
        val paramsJson = jsonObject.optString("paramsJSONString")
        UseTimeQueueHolder.getInstance().getQueue().offer(UseTimeQueueHolder.ZybUseTimeData(eventName, paramsJson, System.currentTimeMillis()))
    }
}
