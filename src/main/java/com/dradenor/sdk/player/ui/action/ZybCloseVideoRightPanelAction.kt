/*
 * Handles the web call app_zyb_closeRightPanel by posting a VideoPlayerRightPanelCloseData for
 * panel type 1, 2 or 3 to the calling activity's VideoPlayerViewModel. onAction runs one chain of
 * checks: destroyed activity, non-FragmentActivity, null params, missing view model, and then an
 * unknown type. Each failure answers with a code 0 JSON error and stops. The activity is stored
 * before viewModel is read, because the lazy lookup through getViewModelOf depends on it. Every
 * method defers to PatchProxy first whenever isSupported is true, and the success path sends no
 * callback.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelCloseData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONException
import org.json.JSONObject

/**
 * 关闭视频右侧面板
 *
 * 入参数:
 * type 面板类型，取值 1、2、3
 */
@FeAction(name = "app_zyb_closeRightPanel")
class ZybCloseVideoRightPanelAction : WebAction() {

    /**
     * Set in onAction just before viewModel is first read; getViewModelOf returns null while it is
     * null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Evaluated once and cached, null included, for the life of this action instance.
     */
    private val lazyViewModel: VideoPlayerViewModel? by lazy {
        getViewModelOf(this)
    }

    private val viewModel: VideoPlayerViewModel?
        get() {
            // Falls through to the cached lazy value when the redirect does not handle the call.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                52696,
                arrayOf<Class<*>>(),
                VideoPlayerViewModel::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            return lazyViewModel
        }

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                52697,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The destroyed check runs first, so a destroyed FragmentActivity is reported as
        // destroyed, not by type.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
        } else if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
        } else if (params == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
        } else {
            // Must precede the viewModel read, or the lazy lookup would cache null.
            this.activity = activity
            if (viewModel == null) {
                returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            } else {
                var type: Int
                // Only 1, 2 and 3 are accepted, and each is copied unchanged into type; optInt
                // gives 0 for a missing or non-numeric key, which falls to the error branch.
                when (params.optInt(INPUT_TYPE)) {
                    2 -> {
                        type = 2
                    }
                    3 -> {
                        type = 3
                    }
                    1 -> {
                        type = 1
                    }
                    else -> {
                        // The return leaves onAction, so nothing is posted for an unknown type;
                        // for example, {} or {"type":4} gets "type is not exist", while {"type":3}
                        // posts VideoPlayerRightPanelCloseData(3, true).
                        returnCallback?.call("{\"code\":0, \"error\":\"type is not exist \"}")
                        return
                    }
                }
                // The second argument is always true here.
                viewModel!!.videoPlayerRightPanelCloseData.value =
                    VideoPlayerRightPanelCloseData(type, true)
            }
        }
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val INPUT_TYPE = "type"

        fun getViewModelOf(zybCloseVideoRightPanelAction: ZybCloseVideoRightPanelAction): VideoPlayerViewModel? {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(zybCloseVideoRightPanelAction),
                null,
                changeQuickRedirect,
                true,
                52698,
                arrayOf<Class<*>>(ZybCloseVideoRightPanelAction::class.java),
                VideoPlayerViewModel::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            // A null activity yields null, which onAction reports as "viewModel is null".
            return if (zybCloseVideoRightPanelAction.activity != null) VideoPlayerViewModel.get(
                zybCloseVideoRightPanelAction.activity!!
            ) else null
        }
    }
}
