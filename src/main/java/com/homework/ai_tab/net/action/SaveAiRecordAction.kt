/*
 * Builds a ChatAiRecordModel from the page's params and saves it synchronously on the calling
 * thread. No result is sent back to the page. The current user id is looked up through ARouter's
 * AiChatBaseService.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.android.db.k12.ChatAiRecordModel
import com.baidu.android.db.k12.ChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NumberParseUtils
import com.homework.router.AiChatBaseService
import com.dradenor.annotation.FeAction
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

@FeAction(name = "zybSaveAiRecord")
class SaveAiRecordAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (params == null) return
        val chatId = params.optLong("chatId", 0)
        // Saving is skipped for a missing chatId, which reads as 0, and for -1.
        if (chatId == 0L || chatId == -1L) return
        // uid stays null when ARouter has no instance or the service cannot be found.
        val uid = if (ARouter.getInstance() != null) {
            ARouter.getInstance().navigation(AiChatBaseService::class.java)?.userId
        } else {
            null
        }
        val showContent = params.optString("showContent")
        val questionContent = params.optString("questionContent")
        val sessionId = params.optLong("sessionId")
        val questionId = params.optLong("questionId")
        val category = params.optInt("category")
        val contentType = params.optInt("contentType")
        val time = params.optLong("time")
        val tag1 = params.optString("tagId1")
        val tag2 = params.optString("tagId2")
        val tag3 = params.optString("tagId3")
        val tag4 = params.optString("tagId4")
        // The page keys tag1, tag2 and tag3 carry numbers, read as isSummary, hasSolution and
        // gradeType. The string keys tagId1 to tagId4 are kept separately.
        val isSummary = params.optInt("tag1")
        val hasSolution = params.optInt("tag2")
        val gradeType = params.optLong("tag3")
        val record = ChatAiRecordModel()
        record.chatId = chatId
        record.sessionId = sessionId
        record.questionId = questionId
        record.questionContent = questionContent
        record.showContent = showContent
        record.category = category
        record.contentType = contentType
        record.time = time
        record.uid = NumberParseUtils.parseLong(uid)
        record.tagId1 = tag1
        record.tagId2 = tag2
        record.tagId3 = tag3
        record.tagId4 = tag4
        record.tag1 = isSummary
        record.tag2 = hasSolution
        record.tag3 = gradeType
        // This runs on the calling thread with no exception handling, and no callback confirms the
        // save.
        ChatAiRecordTableUtils.saveSearchRecord(record)
    }
}
