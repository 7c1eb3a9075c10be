/*
 * Handles the web call app_zyb_closeVideoYinLiu by setting VideoPlayerYinLiuMaskCloseData(true) on
 * the calling activity's VideoPlayerViewModel. onAction rejects a destroyed activity, a
 * non-FragmentActivity and a missing view model, each with a code 0 JSON error and an early
 * return. params are never read, so a null params is accepted. The activity is stored before
 * viewModel is read, since the lazy lookup through getViewModelOf reads that field. Every method
 * first defers to PatchProxy when isSupported is true, and success sends no callback.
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
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerYinLiuMaskCloseData
import org.json.JSONException
import org.json.JSONObject

/**
 * 关闭引流框
 */
@FeAction(name = "app_zyb_closeVideoYinLiu")
class ZybCloseVideoYinLiuAction : WebAction() {

    /**
     * Written by onAction before viewModel is read; getViewModelOf returns null while it is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Kotlin's lazy keeps the first lookup, null included, for every later read on this instance.
     */
    private val lazyViewModel: VideoPlayerViewModel? by lazy {
        getViewModelOf(this)
    }

    private val viewModel: VideoPlayerViewModel?
        get() {
            // The redirect takes precedence; otherwise the cached lazy value is returned.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                52699,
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
                arrayOf<Any?>(
                    activity,
                    params,
                    returnCallback
                ),
                this,
                changeQuickRedirect,
                false,
                52700,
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
        // Checked before the type test, so a destroyed FragmentActivity still gets "activity is
        // destroy".
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
            return
        }

        // This assignment must come before the null check below, because reading viewModel
        // triggers the lazy lookup that uses this field.
        this.activity = activity
        if (viewModel == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            return
        }

        // The flag is always true, so each call sets the same close signal regardless of the
        // request.
        viewModel!!.videoPlayerYinLiuMaskCloseData.value = VideoPlayerYinLiuMaskCloseData(true)
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getViewModelOf(zybCloseVideoYinLiuAction: ZybCloseVideoYinLiuAction): VideoPlayerViewModel? {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(zybCloseVideoYinLiuAction),
                null,
                changeQuickRedirect,
                true,
                52701,
                arrayOf<Class<*>>(ZybCloseVideoYinLiuAction::class.java),
                VideoPlayerViewModel::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            // A null activity yields null, which onAction reports as "viewModel is null".
            return if (zybCloseVideoYinLiuAction.activity != null) VideoPlayerViewModel.get(
                zybCloseVideoYinLiuAction.activity!!
            ) else null
        }
    }
}
