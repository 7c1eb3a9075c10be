/*
 * Permanently hides the bottom-left web view of a VideoPlayerActivity and asks its
 * DownloadComponent to refresh the video. It reports {"status":0} on success and {"status":1}
 * otherwise. A destroyed activity, a non-player activity, a missing download component or any
 * thrown exception all give status 1. Every path answers a non-null callback exactly once.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import app.ui4.ActivityUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.video_sdk.VideoPlayerActivity
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.component.BottomLeftWebView
import com.dradenor.sdk.player.ui.component.DownloadComponent
import org.json.JSONObject
import reward.motivate.MotivateLogger

/**
 * 隐藏激励提示并调用
 * [com.dradenor.sdk.player.ui.component.DownloadComponent.updateViewStatusRefreshVideo] 刷新视频。
 */
@FeAction(name = "hideMotivateFeUiAndReloadVideo")
class HideMotivateFeUiAndReloadVideoAction : WebAction() {

    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_FAILED = 1
    }

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            MotivateLogger.logWarning("action.hideMotivateFeUiAndReloadVideo fail: activityDestroyed")
            returnCallback?.call(JSONObject().put("status", STATUS_FAILED))
            return
        }
        // The smart cast from this check gives access to downloadComponent and bottomLeftWebView
        // below.
        if (activity !is VideoPlayerActivity) {
            MotivateLogger.logWarning("action.hideMotivateFeUiAndReloadVideo fail: not VideoPlayerActivity")
            returnCallback?.call(JSONObject().put("status", STATUS_FAILED))
            return
        }
        // Set only after both steps finish without throwing; if the refresh throws after the hide,
        // the web view stays hidden while status 1 is reported.
        var ok = false
        try {
            val downloadComponent: DownloadComponent? = activity.downloadComponent
            if (downloadComponent == null) {
                MotivateLogger.logWarning("player.hideReload fail: downloadComponent=null")
            } else {
                val bottomLeftWebView: BottomLeftWebView? = activity.bottomLeftWebView
                // A null bottomLeftWebView is skipped and does not block the refresh.
                bottomLeftWebView?.forceHidePermanently()
                downloadComponent.updateViewStatusRefreshVideo()
                ok = true
            }
        } catch (e: Exception) {
            MotivateLogger.logError("player.hideReload fail", e)
        }
        val status = if (ok) STATUS_SUCCESS else STATUS_FAILED
        returnCallback?.call(JSONObject().put("status", status))
    }
}
