/*
 * Lets web content wake an AI tool: for a FragmentActivity host, the "awakeAITools" call packs
 * toolType, text and other into one AiToolsData and posts it to the toolsEvent of the
 * activity-scoped AiStateModel.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.homework.ai_tab.bean.AiToolsData
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import util.LogUtil

@FeAction(name = "awakeAITools")
class AiAwakeAiToolsAction : AiBaseAction() {
    /**
     * 外部模块唤起AI工具
     * 参数：toolType 唤起类型（为空时不处理），text 文本，other 其他透传内容
     */
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        if (activity is FragmentActivity){
            val type = params?.optString("toolType")
            // optString returns an empty string for a missing key, so an absent toolType also ends
            // the call here and nothing is posted or logged.
            if (type.isNullOrEmpty()) return
            val text = params?.optString("text")
            val other = params?.optString("other")
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .toolsEvent.value = AiToolsData(type,text,other)
            LogUtil.log("abc-ai","awakeAITools type=$type")
        }
    }
}
