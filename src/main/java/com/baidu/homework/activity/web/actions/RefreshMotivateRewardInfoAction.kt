/*
 * Answers the page's request to refresh motivate reward info, and the page always gets a reply. It
 * reads optional video params from the request, then asks RewardInfoRequest for fresh data through
 * two callbacks: onSuccess and onFail. A destroyed activity gets an empty data object straight
 * away. A null activity is treated as a failed request and gets the cached result. The companion
 * functions are the reply bodies that those callbacks call.
 */
package com.baidu.homework.activity.web.actions

import app.ui4.ActivityUtils
import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import reward.motivate.MotivateLogger
import reward.motivate.RefreshErrorCallback
import reward.motivate.RewardInfoRequest
import reward.motivate.RewardResponseCallback
import org.json.JSONObject

@FeAction(name = "refreshMotivateRewardInfo")
class RefreshMotivateRewardInfoAction : WebAction() {

    companion object {
        /**
         * The request value under this key may be a nested JSON object or a JSON-encoded string,
         * and parseVideoParams accepts both forms.
         */
        const val KEY_VIDEO_PARAMS = "videoParams"

        /** The success path (RefreshRewardInfoFunction): the page gets buildResult(). */
        @JvmStatic
        fun onRewardInfoLoaded(returnCallback: HybridWebView.JsCallback?, info: String?): Unit? {
            returnCallback?.call(GetMotivateRewardInfoAction.buildResult())
            return Unit
        }

        /** The failure path (LazyValueSupplier type 0): the cached result is kept and sent. */
        @JvmStatic
        fun onRefreshCompleted(returnCallback: HybridWebView.JsCallback?): Unit? {
            MotivateLogger.logWarning("action.refreshMotivateRewardInfo netFail keepCache")
            returnCallback?.call(GetMotivateRewardInfoAction.buildResult())
            return Unit
        }
    }

    /**
     * Sent only when the activity is destroyed: {"data":{}}. The page still gets a response, but
     * with an empty payload instead of the cached result.
     */
    private fun emptyDataResult(): JSONObject {
        return JSONObject().put("data", JSONObject())
    }

    /**
     * For example, {"videoParams":{"a":1}} returns that object and {"videoParams":"{\"a\":1}"}
     * parses to {"a":1}. A missing key, a number, blank text or malformed text returns null, and
     * null is passed to the request as "no params" rather than failing the call.
     */
    private fun parseVideoParams(jsonObject: JSONObject?): JSONObject? {
        if (jsonObject == null) {
            return null
        }
        val rawValue = jsonObject.opt(KEY_VIDEO_PARAMS)
        if (rawValue is JSONObject) {
            return rawValue
        }
        if (rawValue is String) {
            if (rawValue.isBlank()) {
                return null
            }
            return try {
                JSONObject(rawValue)
            } catch (_: Exception) {
                null
            }
        }
        return null
    }

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        val videoParams = parseVideoParams(jsonObject)
        // Checked before any callback or request is built, so a torn-down page gets an immediate
        // reply and no network work starts.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            MotivateLogger.logWarning("action.refreshMotivateRewardInfo fail: activityDestroyed")
            returnCallback?.call(emptyDataResult())
            return
        }
        val onSuccess = RefreshRewardInfoFunction(returnCallback)
        val onFail = LazyValueSupplier(returnCallback, 0)
        // 没有页面时按网络失败处理，沿用缓存结果
        if (activity == null) {
            onFail.invoke()
            return
        }
        // onFail is handed to both the response wrapper and the error wrapper. Either path can
        // therefore end in the keep-cache reply, and the page gets one result either way.
        RewardInfoRequest.requestReward(
            activity,
            videoParams,
            RewardResponseCallback(onSuccess, onFail),
            RefreshErrorCallback(onFail)
        )
    }
}
