/*
 * Opens the player's right-side panel with a page chosen by the web page. It first checks for a
 * live FragmentActivity, non-null params and a view model. It then reads type, pageUrl and
 * canGoBack, requires a non-empty URL, and posts a VideoPlayerRightPanelData to the view model's
 * live data for the player to act on. No reply is sent on success.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

/**
 * C 端播放器右侧面板相关 js 调用接口实现类<br/>
 * JsBridge 上的 actionName：app_zyb_showRightPanel<br/>
 */
@FeAction(name = "app_zyb_showRightPanel")
class ZybShowVideoRightPanelAction : WebAction() {

    private companion object {
        const val INPUT_TYPE = "type"
        const val CAN_GO_BACK = "canGoBack"
        const val INPUT_PAGE_URL = "pageUrl"
    }

    private var activity: FragmentActivity? = null

    /**
     * Created lazily from the activity stored in onAction, so it must be read only after that
     * assignment.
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
        //输入参数
        val pageType = params.optInt(INPUT_TYPE)
        // A missing pageUrl reads as an empty string and is rejected below; a missing canGoBack is
        // false.
        val pageUrl = params.optString(INPUT_PAGE_URL)
        val canGoBack = params.optBoolean(CAN_GO_BACK, false)

        if (pageUrl.isEmpty()) {
            returnCallback?.call("{\"code\":0, \"error\":\"param pageUrl must not be empty\"}")
            return
        }

        //未知类型按 1 处理
        var rightPanelPageType = 1
        // Only 1, 2 and 3 pass through unchanged. Anything else, including a missing type read as
        // 0, keeps the default of 1, so {"type":7} opens a type 1 panel.
        when (pageType) {
            1 -> rightPanelPageType = 1
            2 -> rightPanelPageType = 2
            3 -> rightPanelPageType = 3
        }

        viewModel!!.videoPlayerRightPanelData.value =
            VideoPlayerRightPanelData(
                rightPanelPageType,
                pageUrl,
                canGoBack
            )
    }
}
