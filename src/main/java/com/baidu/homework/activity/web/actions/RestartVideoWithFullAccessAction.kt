/*
 * Passes the web page's signal that a motivate ad reward succeeded to the hosting video player
 * page, which is told through its download component.
 */
package com.baidu.homework.activity.web.actions

import app.ui4.ActivityUtils
import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.video_sdk.VideoPlayerActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 前端激励广告奖励成功后通知视频播放页
 */
@FeAction(name = "restartVideoWithFullAccess")
class RestartVideoWithFullAccessAction: WebAction() {
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Any exception from the notification is printed and swallowed, so it never reaches the
        // web bridge that called this action.
        try {
            // Only a live VideoPlayerActivity is notified. Any other activity, or a destroyed one,
            // makes this a no-op.
            if (!ActivityUtils.isActivityDestroyed(activity) && activity is VideoPlayerActivity) {
                activity.downloadComponent?.onFeAdRewardSuccess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
