/*
 * Saves one dialog chat record sent by the page through zyb_aiDialogSaveRecord. onAction first
 * checks params and chatId. It then looks up the current user id through the AiChatBaseService
 * that ARouter provides and copies each field from the params into a DialogChatAiRecordModel. That
 * model goes to DialogChatAiRecordTableUtils.saveSearchRecord. The save's boolean outcome arrives
 * in the lambda and goes back to the page as {"result": 1} or {"result": 0}. The early exits also
 * reply with 0.
 */
package com.homework.ai_dialog.action

import android.app.Activity
import com.baidu.android.db.ai_dialog.DialogChatAiRecordModel
import com.baidu.android.db.ai_dialog.DialogChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.NumberParseUtils
import com.homework.ai_tab.net.action.AiBaseAction
import com.homework.router.AiChatBaseService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

@FeAction(name = "zyb_aiDialogSaveRecord")
class DialogSaveAiRecordAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (PatchProxy.proxy(arrayOf(activity, params, returnCallback), this, changeQuickRedirect, false, 26100, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unlike the delete and list actions, a null params object still answers the page, with
        // result 0.
        if (params == null) {
            returnCallback?.call("{\"result\": 0}")
            return
        }

        val chatId = params.optLong("chatId", 0L)
        // Both 0 (the default for a missing chatId) and -1 count as no chat, so nothing is saved.
        // For example, chatId -1 replies result 0 at once.
        if (chatId == 0L || chatId == -1L) {
            returnCallback?.call("{\"result\": 0}")
            return
        }
        // userId stays null when ARouter or the service lookup gives nothing.
        // NumberParseUtils.parseLong then decides the uid that is stored below.
        val userId = if (ARouter.getInstance() != null) {
            (ARouter.getInstance().navigation(AiChatBaseService::class.java) as AiChatBaseService?)?.getUserId()
        } else {
            null
        }
        // Missing keys take the org.json defaults: empty text for strings and 0 for numbers. A
        // partial payload is still saved.
        val scene = params.optString("scene")
        val gradeType = params.optString("gradeType")
        val showContent = params.optString("showContent")
        val questionContent = params.optString("questionContent")
        val sessionId = params.optLong("sessionId")
        val questionId = params.optLong("questionId")
        val category = params.optInt("category")
        val contentType = params.optInt("contentType")
        val time = params.optLong("time")
        val tagId1 = params.optString("tagId1")
        val tagId2 = params.optString("tagId2")
        val tagId3 = params.optString("tagId3")
        val tagId4 = params.optString("tagId4")
        val tag1 = params.optInt("tag1")
        val tag2 = params.optInt("tag2")
        val tag3 = params.optLong("tag3")

        // The model is filled field by field. Any new column needs both a params read above and an
        // assignment here.
        val chatRecord = DialogChatAiRecordModel()
        chatRecord.chatId = chatId
        chatRecord.scene = scene
        chatRecord.gradeType = gradeType
        chatRecord.sessionId = sessionId
        chatRecord.questionId = questionId
        chatRecord.questionContent = questionContent
        chatRecord.showContent = showContent
        chatRecord.category = category
        chatRecord.contentType = contentType
        chatRecord.time = time
        chatRecord.uid = NumberParseUtils.parseLong(userId)
        chatRecord.tagId1 = tagId1
        chatRecord.tagId2 = tagId2
        chatRecord.tagId3 = tagId3
        chatRecord.tagId4 = tagId4
        chatRecord.tag1 = tag1
        chatRecord.tag2 = tag2
        chatRecord.tag3 = tag3

        DialogChatAiRecordTableUtils.saveSearchRecord(chatRecord) { result ->
            if (PatchProxy.proxy(arrayOf((if (result) 1 else 0).toByte()), this, changeQuickRedirect, false, 26101, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                return@saveSearchRecord
            }

            // The same 1/0 mapping as the guard turns the save outcome into the page's result
            // value.
            returnCallback?.call("{\"result\": ${if (result) 1 else 0}}")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
