/*
 * Handles the "zyb_videoReplay" web action. It checks the calling activity, finds the activity's
 * VideoPlayerViewModel, then posts a right-panel close event followed by a replay event. The
 * activity is stored before the view model is first read, because the lazy lookup reads that field
 * once and keeps what it finds, null included. Every outcome is answered with a JSON success flag,
 * and the request parameters are never read. PatchProxy may supply a registered result in place of
 * any method body.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerReplayData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelCloseData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

@FeAction(name = "zyb_videoReplay")
class ZybVideoReplayAction: WebAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The action's lazily looked-up player view model. */
        @JvmStatic
        fun viewModelOf(action: ZybVideoReplayAction): VideoPlayerViewModel? = action.viewModelDelegate
    }

    /**
     * Assigned by onAction once the activity is known to be a live FragmentActivity. The lazy
     * delegate depends on it.
     */
    private var activity: FragmentActivity? = null

    /**
     * Evaluated on first access only. If viewModelOf runs before onAction has stored the activity,
     * null is cached for the life of this action.
     */
    private val viewModelDelegate : VideoPlayerViewModel? by lazy {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null as Any?, changeQuickRedirect, true, 52722, arrayOf<Class<*>>(ZybVideoReplayAction::class.java), VideoPlayerViewModel::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as VideoPlayerViewModel?
        }
        if (activity != null) VideoPlayerViewModel.get(activity!!) else null

    }

    private val viewModel: VideoPlayerViewModel? get() {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this as Any, changeQuickRedirect, false, 52720, arrayOf<Class<Any>>(), VideoPlayerViewModel::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as VideoPlayerViewModel?
        }
        return viewModelDelegate
    }

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        jsCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, jsonObject, jsCallback), this as Any, changeQuickRedirect, false, 52721, arrayOf<Class<*>>(
                Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE)
            .isSupported
        ) {
            return
        }
        // A destroyed activity and a non-FragmentActivity both get the same {"success":false}
        // reply, so the page cannot tell them apart.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            jsCallback?.call("{\"success\":false}")
            return
        } else if (activity !is FragmentActivity) {
            jsCallback?.call("{\"success\":false}")
            return
        }

        this.activity = activity

        if (viewModel == null) {
            jsCallback?.call("{\"success\":false}")
            return
        } else {
            // The panel-close value is set before the replay value, so observers see the close
            // event first. Success is reported only after both writes.
            viewModel!!.videoPlayerRightPanelCloseData.value = VideoPlayerRightPanelCloseData(3, true)
            viewModel!!.videoPlayerReplayData.value = VideoPlayerReplayData(true)
            jsCallback?.call("{\"success\":true}")
        }
    }

}
