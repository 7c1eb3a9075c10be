/*
 * Returns the interactive questions attached to the current video, optionally narrowed to one tid.
 * The list comes from the activity's player context, which is only reachable when the activity is
 * a BaseVipActivity. Any other activity, a null link in that chain or an empty list gives
 * {"data":[]}. Each item that is kept becomes one JSON object through interactiveItemToJson.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.BaseVipActivity
import com.dradenor.sdk.player.ui.component.interactive.InteractiveItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取视频互动题题目数据的 JSBridge 实现<br/>
 * - Action 名称：zyb_InteractiveQuestions<br/>
 * - 入参 JSON key：tid（可选，非空时只返回该 tid 的互动题）
 * - 出参 JSON key：data（互动题数组，每项含 tid、ts、options、choose）<br/>
 */
@FeAction(name = "zyb_InteractiveQuestions")
class ZybInteractiveQuestionsAction : WebAction() {
    private companion object {
        const val PARAM_TID = "tid"
    }

    override fun onAction(
        activity: Activity?, params: JSONObject?, returnCallback: JsCallback?
    ) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        try {
            val bvActivity = activity as? BaseVipActivity<*>
            val playerContext = bvActivity?.playerContext
            val videoBean = playerContext?.multipleVideoBean
            val allData = videoBean?.interactiveData
            if (allData.isNullOrEmpty()) {
                val emptyObj = JSONObject()
                emptyObj.put("data", JSONArray())
                returnCallback?.call(emptyObj)
                return
            }
            // An absent or empty tid turns filtering off, so every item is returned. A tid such as
            // "q2" keeps only items whose tid equals it, which may leave none.
            var filterTid = params?.optString(PARAM_TID)
            if (filterTid.isNullOrEmpty()) {
                filterTid = null
            }
            val dataArr = JSONArray()
            for (item in allData) {
                if (filterTid != null && item.tid != filterTid) continue
                dataArr.put(interactiveItemToJson(item))
            }
            val obj = JSONObject()
            obj.put("data", dataArr)
            returnCallback?.call(obj)
        } catch (_: Exception) {
            returnCallback?.call(JSONObject().apply {
                put("data", JSONArray())
            })
        }
    }

    private fun interactiveItemToJson(item: InteractiveItem): JSONObject {
        val o = JSONObject()
        o.put("tid", item.tid)
        o.put("ts", item.ts)
        // A null options list becomes an empty array, so the options key is still present.
        o.put("options", JSONArray(item.options ?: emptyList<String>()))
        o.put("choose", item.choose)
        return o
    }
}
