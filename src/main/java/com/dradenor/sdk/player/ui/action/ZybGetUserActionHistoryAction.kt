/*
 * Answers the web page's request for the user's ad history. It reads two stored values through
 * PlayerPreferenceUtil, nests them under a result key and hands them back through the callback.
 * When the activity is destroyed, a fixed error string is returned instead and the preferences are
 * never read.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.preference.PlayerPreferenceUtil
import org.json.JSONObject

/**
 * 获取播放信息（已观看广告的视频数量 等）功能的 JSBridge 实现，<br>
 * JSBridge 上的 actionName：zyb_getUserActionHistory
 *
 *
 * 功能回传 JS 的数据（包在 result 字段中）：
 * | 字段  | 类型                  | 描述  、、
 * |-------|---------------------|-----
 * |  adNumber   | Number | 已经看过广告得视频数量  |
 * |  hasClick   | Boolean | 是否点击过广告浮层 |
 *
 */
@FeAction(name = "zyb_getUserActionHistory")
class ZybGetUserActionHistoryAction : WebAction() {

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: JsCallback?
    ) {
        //Activity 不可用时回传错误信息
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }

        // The inner object carries adNumber and hasClick, and the page reads it from the outer
        // result field, for example {"result":{"adNumber":3,"hasClick":false}}.
        val resultObject = JSONObject()
        //调用方法获取播放视频广告的成功次数
        resultObject.put("adNumber", PlayerPreferenceUtil.getVideoPlaySuccessCount())
        //调用方法获取是否点击播放器广告弹层
        resultObject.put("hasClick", PlayerPreferenceUtil.getFloatAdViewHasClickState())
        val resultJsonObject = JSONObject()
        // If the put throws, only the stack trace is printed and the empty outer object is still
        // passed to the callback, so the page gets a reply either way.
        try {
            resultJsonObject.put("result", resultObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        returnCallback?.call(resultJsonObject)
    }
}
