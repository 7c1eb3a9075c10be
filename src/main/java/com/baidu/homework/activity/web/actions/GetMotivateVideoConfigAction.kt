/*
 * Answers the H5 getMotivateVideoConfig call by parsing the reward quota's video config string and
 * returning it under a "data" key.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import reward.motivate.RewardQuota

/**
 * H5 获取视频激励配置
 */
@FeAction(name = "getMotivateVideoConfig")
class GetMotivateVideoConfigAction : WebAction() {

    /**
     * Empty or unparsable input yields an empty object, so "" or "abc" both reach the page as
     * {"data":{}} instead of an error.
     */
    private fun parseOrEmpty(json: String): JSONObject {
        if (json.isEmpty()) return JSONObject()
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        val str = RewardQuota.getVideoConfigJson()
        val data = parseOrEmpty(str)
        returnCallback?.call(JSONObject().put("data", data))
    }
}
