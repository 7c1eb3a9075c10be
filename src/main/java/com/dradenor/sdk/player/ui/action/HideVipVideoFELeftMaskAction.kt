/*
 * Handles the web call named hideVipVideoFELeftMask by publishing a LeftMaskSize to the
 * VideoPlayerViewModel of the calling FragmentActivity. onAction first checks that the activity is
 * alive and is a FragmentActivity, stores it, and only then reads viewModel, because the lazy
 * lookup through getViewModelOf depends on that stored activity. Each rejected case answers the
 * callback with a JSON object whose code is 0 and whose error names the failed check. The success
 * path makes no callback. Every method first offers its call to PatchProxy and returns the
 * redirect's result whenever isSupported is true.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.display2.DisplayUtils
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.LeftMaskSize
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

/**
 * 隐藏VIP视频播放器左边的遮罩
 *
 * 入参数:
 * maskHeight int 遮罩高度 dp，默认 48
 * showStatus int 展示形式，默认 0
 */
@FeAction(name = "hideVipVideoFELeftMask")
class HideVipVideoFELeftMaskAction : WebAction() {

    /**
     * Set in onAction before viewModel is first read; getViewModelOf returns null while this is
     * still null.
     */
    private var activity: FragmentActivity? = null
    private var returnCallback: HybridWebView.JsCallback? = null
    /**
     * Kotlin's lazy runs getViewModelOf once and keeps that result, null included, for every later
     * read on this action instance.
     */
    private val lazyViewModel: VideoPlayerViewModel? by lazy {
        getViewModelOf(this)
    }

    private val viewModel: VideoPlayerViewModel?
        get() {
            // When the redirect does not handle the call, the cached lazy value is returned.
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52683, arrayOf<Class<*>>(), VideoPlayerViewModel::class.java)
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            return lazyViewModel
        }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        val thisObj = this
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), thisObj, changeQuickRedirect, false, 52684, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The destroyed check comes before the type check, so a destroyed FragmentActivity is
        // still answered with "activity is destroy".
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
            return
        }
        // Must happen before the viewModel read below, or the lazy lookup would run with a null
        // activity and cache null.
        thisObj.activity = activity
        thisObj.returnCallback = returnCallback

        if (params == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
            return
        }

        if (viewModel == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            return
        }

        // optInt falls back to the default when the key is missing or not numeric; for example, {}
        // gives maskHeight 48 and showStatus 0, so the value becomes LeftMaskSize(0,
        // DisplayUtils.dpToPx(48f)).
        viewModel!!.leftMaskSize.value = run {
            val maskHeight = params.optInt(INPUT_MASK_HEIGHT, 48)
            val showStatus = params.optInt(INPUT_SHOW_STATUS, 0)
            LeftMaskSize(showStatus, DisplayUtils.dpToPx(maskHeight.toFloat()))
        }
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val INPUT_MASK_HEIGHT = "maskHeight"
        private const val INPUT_SHOW_STATUS = "showStatus"

        fun getViewModelOf(hideVipVideoFELeftMaskAction: HideVipVideoFELeftMaskAction): VideoPlayerViewModel? {
            val proxy = PatchProxy.proxy(arrayOf<Any>(hideVipVideoFELeftMaskAction), null, changeQuickRedirect, true, 52685, arrayOf<Class<*>>(HideVipVideoFELeftMaskAction::class.java), VideoPlayerViewModel::class.java)
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            // A null activity yields null, which onAction reports as "viewModel is null".
            return if (hideVipVideoFELeftMaskAction.activity != null) VideoPlayerViewModel.get(hideVipVideoFELeftMaskAction.activity!!) else null
        }
    }
}
