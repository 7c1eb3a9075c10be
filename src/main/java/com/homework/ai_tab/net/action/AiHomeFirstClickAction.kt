/*
 * Stores and reports the AI home first-click record in PreferenceUtils2: type 1 writes and any
 * other type reads. A write keeps the first positive targetId ever saved and overwrites the showed
 * flag. A read sends both values back to the page through the callback.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.ai_tab.utils.AiInputTypePreference
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "aiHomeFirstClick")
class AiHomeFirstClickAction : AiBaseAction() {
    override fun onAction(act: Activity?, param: JSONObject?, js: JsCallback?) {
        val type = param?.optInt("type") ?: 0
        // A null params or a missing type gives 0, which takes the read branch.
        if (type == 1) {
            //如果存在 targetId 且尚未记录，则保存targetId
            if (param != null && param.has("targetId")) {
                val targetId = param.optLong("targetId", 0)
                if (targetId > 0) {
                    val firstClick = AiInputTypePreference.AI_FIRST_CLICK
                    val preferenceValue = PreferenceUtils2.getLong(firstClick)
                    // A stored 0 means no id has been saved yet, so later ids never replace the
                    // first one; for example, sending 42 and then 57 leaves 42.
                    if (preferenceValue == 0L) {
                        PreferenceUtils2.setLong(firstClick, targetId)
                    }
                }
            }
            //showed
            if (param != null && param.has("showed")) {
                val showed = param.optBoolean("showed", false)
                PreferenceUtils2.setBoolean(AiInputTypePreference.AI_FIRST_CLICK_IS_SHOWED, showed)
            }
        } else {
            val resultJs = JSONObject()
            val targetId = PreferenceUtils2.getLong(AiInputTypePreference.AI_FIRST_CLICK)
            // The id is sent back as a string, so 42 becomes "42".
            resultJs.put("targetId", targetId.toString())
            val before = PreferenceUtils2.getBoolean(AiInputTypePreference.AI_FIRST_CLICK_IS_SHOWED)
            resultJs.put("showed", before)
            js?.call(resultJs)

        }
    }


}
