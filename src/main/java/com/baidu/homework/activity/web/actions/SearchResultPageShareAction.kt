/*
 * Handles "zyb_newResultPageShare". On a V2 search page it copies the payload's share options into
 * SearchShareMediaParams, stores a SearchParamShareStrategy built from them as the activity's
 * pending strategy, and then calls share(). Any other activity, a null activity or a null payload
 * does nothing.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.share2.SearchShareMediaParams
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamShareStrategy
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "zyb_newResultPageShare")
class SearchResultPageShareAction : WebAction() {

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        activity?.let {
            if (it is AbstractSearchV2Activity<*> && jsonObject != null) {
                // Missing keys fall back to the defaults given here. exif and ProduceID use
                // optString's own default.
                val param = SearchShareMediaParams(
                    jsonObject.optBoolean("supportDyXhs", true),  //是否支持抖音和小红书分享
                    jsonObject.optString("scene", ""),
                    jsonObject.optBoolean("hasAnalysis", true),   //是否有解析
                    jsonObject.optBoolean("forbiddenReqMarket", false), //是否禁止请求投放
                    jsonObject.optInt("feCurIndex", 0), // fe分享题目的curIndex
                    jsonObject.optString("sceneTag", ""),
                    aiExif = jsonObject.optString("exif"),
                    isAiIcon = jsonObject.optInt("isAiIcon", 0), // ai的icon
                    produceId = jsonObject.optString("ProduceID")
                )
                val shareStrategy = SearchParamShareStrategy(param)
                it.pendingShareStrategy = shareStrategy
                it.share()
            }
        }
    }

}
