/*
 * Answers the page's zyb_videoParams request with the launch extras of the hosting
 * VideoPlayerActivity; under any other activity the callback is never called, so the page gets no
 * reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.video_sdk.VideoPlayerActivity
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "zyb_videoParams")
class ZybVideoParamsAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        if (activity is VideoPlayerActivity) {
            returnCallback.call(activity.launchExtras)
        }
    }
}
