/*
 * Plays a rewarded video ad for a web page and replies with a numeric status. The page name is
 * mapped to a placement. The activity must be alive and the manager must allow the ad; a failed
 * check, or an unknown page, is answered with status 1. Otherwise a new loader plays the ad, and
 * its result enum is turned into the status by statusJson.
 */
package com.baidu.homework.activity.web.actions

import app.ui4.ActivityUtils
import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import reward.motivate.MotivateLogger
import reward.motivate.MotivateVideoLoader
import reward.motivate.MotivateVideoManager
import org.json.JSONObject

/**
 * 播放激励视频广告 action
 *
 *
 * @api 使用 playMotivateRewardVideo，可以在「拍搜结果」或「视频正片」中播放激励视频广告，并给 h5 返回播放状态。
 * @apiParam {String} page 「必选」 拍搜结果 `snapSearch` 或视频正片 `videoPreview`
 * @apiParamsSample {"page": "videoPreview"}
 * @apiReturn {Integer} status 播放状态，0：奖励成功，1：加载失败，2：奖励失败
 * @apiReturnSample
 * {
 * "status": 0
 * }
 */

@FeAction(name = "playMotivateRewardVideo") class PlayMotivateRewardVideoAction : WebAction() {

    companion object {

        const val STATUS_REWARD_SUCCESS = 0
        const val STATUS_LOAD_FAILED = 1
        const val STATUS_REWARD_FAILED = 2
    }

    /**
     * This when has no else branch, so it must name every Result value; if the enum gains a value,
     * this code stops compiling until that value is mapped.
     */
    private fun statusJson(result: MotivateVideoLoader.Result): JSONObject {
        val status: Int = when (result) {
            MotivateVideoLoader.Result.REWARD_SUCCESS -> STATUS_REWARD_SUCCESS
            MotivateVideoLoader.Result.LOAD_FAILED ->STATUS_LOAD_FAILED
            MotivateVideoLoader.Result.REWARD_FAILED -> STATUS_REWARD_FAILED
        }

        return JSONObject().put("status", status)
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Null params become an empty page name, which later falls to the unknown-page branch.
        val pageString = params?.optString("page") ?: ""

        // The checks run in this order, so with a destroyed activity and a bad page, only the
        // destroyed-activity warning is logged.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            MotivateLogger.logWarning("action.playMotivateRewardVideo fail: activityDestroyed")
            returnCallback?.call(statusJson(MotivateVideoLoader.Result.LOAD_FAILED))
            return
        }
        if (!MotivateVideoManager.canShowMotivateVideo()) {
            MotivateLogger.logWarning("action.playMotivateRewardVideo fail: gateOff")
            returnCallback?.call(statusJson(MotivateVideoLoader.Result.LOAD_FAILED))
            return
        }

        // Only the two names listed in the API doc map to a placement; any other name gives null.
        val placement = when (pageString) {
            "snapSearch" -> MotivateVideoLoader.Placement.SEARCH_RESULT
            "videoPreview" -> MotivateVideoLoader.Placement.VIDEO_PLAYER
            else -> null
        }

        if (placement != null) {
            // A fresh loader is made for each call, and its result is sent to the page as a
            // status.
            MotivateVideoLoader().load(activity, placement) { result ->
                MotivateLogger.logInfo("action.playMotivateRewardVideo result=$result")
                returnCallback?.call(statusJson(result))
            }
        } else {
            MotivateLogger.logWarning("action.playMotivateRewardVideo fail: badPage page=$pageString")
            returnCallback?.call(statusJson(MotivateVideoLoader.Result.LOAD_FAILED))
        }
    }
}
