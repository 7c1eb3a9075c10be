/*
 * Hands the stored page parameters from VideoPlayerPageParamsData to the calling web page under
 * the pageParams key. The activity must be live and a FragmentActivity; otherwise an error string
 * is returned and the parameters are not read.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerPageParamsData
import org.json.JSONObject

@FeAction(name = "app_zyb_getVideoPageParams")
class ZybGetVideoPageParamsAction : WebAction() {
    companion object {
        //输出字段
        const val INPUT_PAGE_PARAMS = "pageParams"
    }

    private var activity: FragmentActivity? = null

    override fun onAction(
        activity: Activity?, params: JSONObject?, returnCallback: JsCallback?
    ) {
        //Activity 不可用时回传错误信息
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
            return
        }
        this.activity = activity

        val resultJS = JSONObject()
        // The value is read as it stands at call time. If pageParams is null, JSONObject.put
        // removes the key and the page receives an empty object.
        resultJS.put(INPUT_PAGE_PARAMS, VideoPlayerPageParamsData.pageParams)
        returnCallback?.call(resultJS)
    }
}
