/*
 * Answers the page's zyb_aiDialogGetRecordList call by loading stored dialog records for a chatId,
 * scene and gradeType, together with a time value and a row count rn. work() runs
 * DialogChatAiRecordTableUtils.getRecordList through TaskExecutor and wraps the list in a
 * JSONObject. post() then hands the result it receives to the JsCallback. The records reach the
 * page as a JSON string under the key "data", not as a nested array.
 */
package com.homework.ai_dialog.action

import android.app.Activity
import com.baidu.android.db.ai_dialog.DialogChatAiRecordTableUtils
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.net.action.AiBaseAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONObject

@FeAction(name = "zyb_aiDialogGetRecordList")
class DialogGetAiRecordListAction : AiBaseAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (PatchProxy.proxy(arrayOf(activity, params, returnCallback), this, changeQuickRedirect, false, 26095, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        if (params == null) {
            return
        }
        // chatId stays text here, unlike the delete and save actions, which read it as a long.
        val chatId = params.optString("chatId")
        // When rn is absent, the query asks for 10 rows.
        val rn = params.optInt("rn", 10)
        val gradeType = params.optString("gradeType", "")
        val scene = params.optString("scene", "")
        val time = params.optLong("time", 0L)

        TaskExecutor.execute(object : TaskExecutor.TaskCallback<JSONObject>() {
            override fun post(result: JSONObject?) {
                if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 26097, arrayOf<Class<*>>(JSONObject::class.java), Void.TYPE).isSupported) {
                    return
                }

                returnCallback?.call(result)
            }

            override fun work(): JSONObject {
                // This guard returns a JSONObject, unlike the void guards. A supported proxy
                // result therefore replaces the whole query.
                val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26096, arrayOf<Class<*>>(), JSONObject::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as JSONObject
                }

                val obj = JSONObject()
                val recordList =
                    DialogChatAiRecordTableUtils.getRecordList(chatId, scene, gradeType, time, rn)
                // GsonUtils.toJson turns the list into a string, so the page has to parse data a
                // second time.
                obj.put("data", GsonUtils.toJson(recordList))
                return obj
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
