/*
 * Lets the web page close one of three right-side panels of the video player by posting a close
 * event into VideoPlayerViewModel. onAction checks, in this order, that the activity is alive,
 * that it is a FragmentActivity and that params are present. It then stores the activity in a
 * field so the lazily built view model can be obtained from it, and finally maps type to a panel
 * number. Each failure answers the JS callback with code 0 and an error string; a successful post
 * sends no reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.video.multiple.viewmodel.VideoPlayerRightPanelCloseData
import com.baidu.homework.common.video.multiple.viewmodel.VideoPlayerViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.util.ActivityStateUtils
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

/**
 * 关闭视频播放器右侧区域的面板
 * 参数：
 *   type：要关闭的面板，取值 1、2、3，其他值返回错误
 *
 * {
"action":"app_zyb_closeRightPanel",
"params":{
"type": 3
}
}
 */
@FeAction(name = "app_zyb_closeRightPanel")
class ZybCloseVideoRightPanelAction : WebAction() {
    private fun getViewModel() : VideoPlayerViewModel? {
        // When a patch supports this getter, the patch supplies the view model instead of the lazy
        // value.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12004, arrayOf(), VideoPlayerViewModel::class.java)
        if (result.isSupported) {
            return result.result as VideoPlayerViewModel?
        }
        return viewModelDelegate.value
    }

    /**
     * Built on first access and cached for the life of this action object, so the activity field
     * must already be set at the first getViewModel call. A null result is cached too.
     */
    private val viewModelDelegate: Lazy<VideoPlayerViewModel?> = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12006, arrayOf(), VideoPlayerViewModel::class.java)
        if (result.isSupported) {
            return@lazy result.result as VideoPlayerViewModel?
        }
        // Yields null without calling getInstance when no activity has been stored.
        activity?.let { VideoPlayerViewModel.getInstance(it) }
    }

    /**
     * Set only in onAction after the activity, type and params checks pass; read by the lazy
     * initializer.
     */
    private var activity: FragmentActivity? = null

    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf(activity, jsonObject, returnCallback), this, changeQuickRedirect, false, 12005, arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        val checkResult = ActivityStateUtils.isActivityDestroyed(activity)
        if (checkResult) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }

        if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
            return
        }

        if (jsonObject == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
            return
        }

        // Must come before getViewModel, because the lazy initializer reads this field.
        this.activity = activity
        if (getViewModel() == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            return
        }

        // optInt returns 0 for a missing or non-numeric type, and 0 goes to the else branch:
        // {"type":2} closes panel 2, while {"type":5} or {} returns the error.
        val panelTypeFromJs = jsonObject.optInt(INPUT_TYPE)
        val panelType = when (panelTypeFromJs) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> {
                returnCallback?.call("{\"code\":0, \"error\":\"type is not exist \"}")
                return
            }
        }

        // The !! holds because the lazy value was checked for null above and stays cached.
        // Observers receive the chosen type with the flag set to true.
        getViewModel()!!.getCloseLiveData().value = VideoPlayerRightPanelCloseData(panelType, true)
    }

    private companion object {
        const val INPUT_TYPE = "type"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
