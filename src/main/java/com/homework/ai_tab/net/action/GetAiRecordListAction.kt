/*
 * Loads a page of chat records off the main thread and returns them to the page. work runs in the
 * background and builds the result, and post delivers that result to the JS callback. The limit
 * defaults to 10 records, and the time defaults to 0.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.android.db.k12.ChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import org.json.JSONObject
import com.baidu.homework.common.task.TaskExecutor

@FeAction(name = "zybGetAiRecordList")
class GetAiRecordListAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (params == null) return
        val chatId = params.optString("chatId")
        val rn = params.optInt("rn", 10)
        val gradeType = params.optString("gradeType", "")
        val time = params.optLong("time", 0)

        TaskExecutor.execute(object : TaskExecutor.TaskCallback<JSONObject>() {

            override fun work(): JSONObject {
                val result = JSONObject()
                val recordList = ChatAiRecordTableUtils.getRecordList(chatId, time, rn)
                // "data" holds a JSON string rather than a nested array, so the page has to parse
                // it a second time.
                result.put("data", GsonUtils.toJson(recordList))
                return result
            }

            override fun post(result: JSONObject?) {
                returnCallback?.call(result)
            }
        })
    }
}
