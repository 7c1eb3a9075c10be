/*
 * Deletes stored chat records in a background task when the page asks. A chatId of 0, which is
 * also the value when the key is missing, clears every record. Any other chatId deletes that
 * chat's content for the given type.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.android.db.k12.ChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

@FeAction(name = "zybDeleteAiRecord")
class DeleteAiRecordListAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (params == null) return
        val chatId = params.optLong("chatId", 0)
        val gradeType = params.optString("gradeType", "")
        val type = params.optInt("type", 0)
        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {
                    if (chatId == 0L) {
                        ChatAiRecordTableUtils.clearRecord()
                    } else {
                        ChatAiRecordTableUtils.deleteContent(chatId, type)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }
}
