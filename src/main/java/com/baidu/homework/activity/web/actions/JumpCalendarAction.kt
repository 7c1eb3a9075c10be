/*
 * Adds a system calendar event for a web page and always answers with jumpResult. The value is 1
 * only when CalendarEventHelper.addCalendarEvent returns true. Missing activity or params, a false
 * result and any thrown error all give 0.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CalendarEventHelper
import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 添加系统日历事件
 */
@FeAction(name = "app_ks_jumpCalendar")
class JumpCalendarAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, callback: HybridWebView.JsCallback?) {
        var jumpResult = 0
        try {
            if (activity != null && params != null) {
                val eventName = params.optString(EVENT_NAME)
                val dataTimeSecond = params.optString(EVENT_TIME)
                val currentTime = System.currentTimeMillis() / 1000
                // eventDate is read as seconds and falls back to the current second when it
                // doesn't parse. It is then scaled to milliseconds, so "90" becomes 90000.
                var parseTime = NumberParseUtils.parseLongOrDefault(currentTime, dataTimeSecond)
                parseTime *= 1000

                if (CalendarEventHelper.addCalendarEvent(activity, eventName, parseTime)) {
                    jumpResult = 1
                }
            }
        } catch (ignore: Throwable) {
            // nothing
        }
        // This sits outside the try, so the page still gets a reply when the helper throws.
        val jsonObject = JSONObject().put("jumpResult", jumpResult)
        callback?.call(jsonObject)
    }

    companion object {

        private const val EVENT_NAME = "eventName"
        private const val EVENT_TIME = "eventDate"

    }
}
