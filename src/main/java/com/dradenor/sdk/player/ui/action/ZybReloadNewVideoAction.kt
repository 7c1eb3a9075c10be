/*
 * Lets the web page replace the video being played. The params object is converted into a video
 * bean, which is posted to the view model's reloadNewVideoData for its observers to load. Checks
 * run in order: live activity, FragmentActivity, non-null params, then view model. Each failed
 * check returns its own error string.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.model.MultipleVideoBeanConvertUtils
import com.dradenor.sdk.player.ui.viewmodel.ReloadNewVideoData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

/**
 * 根据 JS 传入的视频数据重新加载播放器的 JSBridge 实现，<br>
 * JSBridge 上的 actionName：reloadNewVideo
 * <p/>
 */
@FeAction(name = "reloadNewVideo")
class ZybReloadNewVideoAction : WebAction() {

    private var activity: FragmentActivity? = null

    /**
     * Resolved once from the activity stored in onAction; the null check in onAction is the first
     * access, so the activity must be assigned before it.
     */
    private val viewModel: VideoPlayerViewModel? by lazy {
        activity?.let { VideoPlayerViewModel.get(it) }
    }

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
        if (params == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
            return
        }
        this.activity = activity

        if (viewModel == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            return
        }
        //解析传入的数据转为统一的视频实体对象
        val multiVideoData =
            MultipleVideoBeanConvertUtils.convertJSONObjectToVideoBean(params, returnCallback)
        // When conversion returns null, nothing is posted and this method sends no reply of its
        // own; the converter itself also receives the callback.
        if (null != multiVideoData) {
            //通知播放器加载新视频
            viewModel!!.reloadNewVideoData.value = ReloadNewVideoData(multiVideoData)
        }
    }

}
