/*
 * Connects the shared ad framework to the GDT SDK for one app id. init passes setup to
 * GDTAdManager, and each load call builds a new splash or native-express loader from AdConfig
 * values and the caller's listeners. bindView then places a returned NativeExpressADView in a
 * container and renders it.
 */
package com.dradenor.ad_gdt

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.managers.setting.GlobalSetting
import com.dradenor.ad.AdConfig
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.AdType
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener

class GDTAdController(override val appId: String): IAdController() {

    override fun init(application: Application) {
        // Stores appId and this controller in GDTAdManager; GDTAdLoader reads that appId when it
        // tracks clicks.
        GDTAdManager.init(application, appId, this)
    }

    override fun type(): AdType = AdType.YLH_TYPE

    override fun loadSplashAd(
        context: Activity,
        lifecycle: Lifecycle,
        splashViewContainer: ViewGroup,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    ) {
        // Each request gets a new loader. The first item of ylhTriple is passed, or an empty
        // string when ylhTriple is null, and fetchDelay defaults to 3000 when unset.
        val loader = GDTSplashAdLoader(context, lifecycle)
        loader.load(
            adConfig.ylhTriple?.first ?: "",
            splashViewContainer,
            adConfig.width,
            adConfig.height,
            adConfig.isFullScreen,
            isLastController,
            adConfig.fetchDelay ?: 3000,
            innerSortLoadListener,
            adLoadStatusListener,
            adInteractionListener,
            adConfig.adTag
        )
    }

    override fun loadNativeExpressAd(
        context: Activity,
        lifecycle: Lifecycle,
        adViewContainer: ViewGroup,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    ) {
        val loader = GDTNativeExpressAdLoader(context, lifecycle)
        // A missing width or height becomes the MATCH_PARENT or WRAP_CONTENT layout constant.
        loader.load(
            adConfig.ylhTriple?.first ?: "",
            adViewContainer,
            isLastController,
            adConfig.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            adConfig.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            innerSortLoadListener,
            adLoadStatusListener,
            adInteractionListener,
            adConfig.adTag
        )
    }

    override fun fetchNeAdListData(
        context: Activity,
        lifecycle: Lifecycle,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    ) {
        val loader = GDTNativeExpressAdLoader(context, lifecycle)
        // This uses the same loader class with loadCount in place of a container, so no view is
        // filled here; a returned view can be attached later through bindView.
        loader.load(
            adConfig.ylhTriple?.first ?: "",
            adConfig.loadCount,
            isLastController,
            adConfig.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            adConfig.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            innerSortLoadListener,
            adLoadStatusListener,
            adInteractionListener,
            adConfig.adTag
        )
    }

    /**
     * Only a NativeExpressADView is attached; any other adData, including null, only gets logged.
     */
    override fun bindView(adContainer: ViewGroup, adData: Any?) {
        if (adData is NativeExpressADView) {
            // If the view is already the first child, this returns early, so it is not detached,
            // added or rendered again.
            if (adContainer.childCount > 0 && adContainer.getChildAt(0) == adData) return
            if (adContainer.visibility != View.VISIBLE) adContainer.visibility = View.VISIBLE
            // The view must leave its old parent before addView, which rejects a child that still
            // has one.
            if (adContainer.childCount > 0) adContainer.removeAllViews()
            (adData.parent as? ViewGroup)?.removeView(adData)
            adContainer.addView(adData)
            adData.render()
        }
        AdLogger.log("gdt loadNativeExpressAD bindView")
    }

    override fun destroy() {}

    companion object {
        /**
         * This runs once during class initialization, before any instance reaches
         * GDTAdManager.init, so the SDK gets this setting before it starts.
         */
        init {
            // Deny the SDK access to network operator info
            GlobalSetting.setAgreeReadPrivacyInfo(hashMapOf("netop" to false))
        }
    }
}
