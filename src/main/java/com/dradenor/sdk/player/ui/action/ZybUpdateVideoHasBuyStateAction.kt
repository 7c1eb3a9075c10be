/*
 * Handles the "updateVideoHasBuyState" web action. It checks the calling activity and the
 * parameters, then posts a 0-or-1 purchase flag into the activity's VideoPlayerViewModel as
 * VideoHasBuyData. Each method first asks PatchProxy whether a replacement is registered through
 * changeQuickRedirect; if one is, its result is used instead of the method's own body. Failures
 * reach the page as a JSON string with code 0 and an error text, and a successful update sends no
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
import com.dradenor.sdk.player.ui.viewmodel.VideoHasBuyData
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import org.json.JSONObject

@FeAction(name = "updateVideoHasBuyState")
class ZybUpdateVideoHasBuyStateAction : WebAction() {

    /**
     * Only onAction assigns this, after its checks pass. viewModelDelegate reads it on first
     * access, so it must be set before viewModel is touched.
     */
    private var activity: FragmentActivity? = null

    private companion object {
        @Deprecated("")
        const val INPUT_HAS_BUY = "hasBuy"        // 0：未购买、1：已购买

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Computed once. The first read resolves the view model from activity, or caches null if
     * activity was still unset, and every later read returns that same value.
     */
    private val viewModelDelegate: VideoPlayerViewModel? by lazy {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(this),
                null as Any?,
                changeQuickRedirect,
                true,
                52719,
                arrayOf<Class<*>>(ZybUpdateVideoHasBuyStateAction::class.java),
                VideoPlayerViewModel::class.java
            )
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as VideoPlayerViewModel?
        }
        if (activity != null) VideoPlayerViewModel.get(activity!!) else null
    }

    private val viewModel: VideoPlayerViewModel?
        get() {
            val patchProxyResult =
                PatchProxy.proxy(
                    emptyArray<Any?>(),
                    this as Any,
                    changeQuickRedirect,
                    false,
                    52717,
                    arrayOf<Class<*>>(),
                    VideoPlayerViewModel::class.java
                )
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
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, jsonObject, jsCallback),
                this as Any,
                changeQuickRedirect,
                false,
                52718,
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

        // The checks run in order: destroyed, not a FragmentActivity, missing params. Only the
        // first failure is reported, so a destroyed plain Activity gets "activity is destroy".
        if (ActivityUtils.isActivityDestroyed(activity)) {
            val err = "activity is destroy"
            jsCallback?.call("{\"code\":0, \"error\":\"$err\"}")
            return
        } else if (activity !is FragmentActivity) {
            val err = "activity must be FragmentActivity"
            jsCallback?.call("{\"code\":0, \"error\":\"$err\"}")
            return
        } else if (jsonObject == null) {
            val err = "params must not be null"
            jsCallback?.call("{\"code\":0, \"error\":\"$err\"}")
            return
        }

        // This must come before the viewModel read below, or the lazy lookup would cache null.
        this.activity = activity

        if (viewModel != null) {
            // optInt gives 0 when the key is missing or not numeric, so only 1 counts as bought.
            // For example, a value of 2 is stored as 0.
            val hasBuy = jsonObject.optInt(INPUT_HAS_BUY) == 1
            viewModel!!.videoHasBuy.value = VideoHasBuyData(if (hasBuy) 1 else 0)
        } else {
            val err = "viewModel is null"
            jsCallback?.call("{\"code\":0, \"error\":\"$err\"}")
        }
    }
}
