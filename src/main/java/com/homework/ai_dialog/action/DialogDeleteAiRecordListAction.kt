/*
 * Handles the page's zyb_aiDialogDeleteRecord call by removing stored dialog records through
 * DialogChatAiRecordTableUtils on a TaskExecutor task. It reads chatId, scene, gradeType and type
 * from the params. It then clears every record for the scene and grade, or deletes a single chat.
 * The page gets the outcome through the JsCallback as {"result": 1}, or as {"result": 0} on
 * failure or on any exception.
 */
package com.homework.ai_dialog.action

import android.app.Activity
import com.baidu.android.db.ai_dialog.DialogChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.net.action.AiBaseAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONObject

@FeAction(name = "zyb_aiDialogDeleteRecord")
class DialogDeleteAiRecordListAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        // When PatchProxy reports the call as supported, the method body is skipped. The same
        // guard opens every method in these actions.
        if (PatchProxy.proxy(arrayOf(activity, params, returnCallback), this, changeQuickRedirect, false, 26093, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null params object ends the call without any reply on the callback.
        if (params == null) {
            return
        }

        // A missing chatId defaults to 0, which selects the clear-all path below.
        val chatId = params.optLong("chatId", 0L)
        val scene = params.optString("scene", "")
        val gradeType = params.optString("gradeType", "")
        val type = params.optInt("type", 0)

        // The database work runs inside work(), and the reply is sent from there once the delete
        // returns.
        TaskExecutor.execute(object : Task() {
            override fun work() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26094, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }

                var result = 0
                try {
                    // chatId 为 0 时清空整个场景的记录，否则只删除该条
                    if (chatId == 0L) {
                        result = if (DialogChatAiRecordTableUtils.clearRecord(scene, gradeType)) 1 else 0
                    } else {
                        result = if (DialogChatAiRecordTableUtils.deleteContent(chatId, scene, gradeType, type)) 1 else 0
                    }
                } catch (e: Exception) {
                    // 如果出现异常，result 保持为 0
                }

                returnCallback?.call("{\"result\": $result}")
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
