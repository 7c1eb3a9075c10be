/*
 * Adapts the CSJ ad SDK to the IAdController contract. init hands the application and app id to
 * CSJAdManager along with this controller. Each load call builds a fresh loader bound to the given
 * activity and lifecycle. It forwards the first value of the config's csjTriple as the position
 * id, together with the size, listeners and ad tag. Splash ads fill a missing size from the
 * screen, while native express loads fall back to 0. bindView later places a loaded
 * TTNativeExpressAd's view into a container and renders it.
 */
package com.dradenor.ad_csj

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.display2.DisplayUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dradenor.ad.AdConfig
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.AdType
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener

class CSJAdController(override val appId: String) : IAdController() {
    override fun init(application: Application) {
        CSJAdManager.init(application, appId, this)
    }

    override fun type(): AdType {
        return AdType.CSJ_TYPE
    }

    override fun destroy() {

    }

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
        // A new loader per request, so no load state is shared between calls.
        val loader = CSJSplashAdLoader(context, lifecycle)
        // When the config omits a size, width and height fall back to values derived from
        // widthPixels and heightPixels of DisplayUtils.getScreenMetrics(context).
        val defaultW = DisplayUtils.pxToDp(context, DisplayUtils.getScreenMetrics(context).widthPixels.toFloat())

        val defaultH = DisplayUtils.pxToDp(context, DisplayUtils.getScreenMetrics(context).heightPixels.toFloat())
        // A missing csjTriple passes an empty position id, and a missing fetchDelay becomes 3000.
        loader.load(
            adConfig.csjTriple?.first ?: "",
            splashViewContainer,
            isLastController,
            adConfig.width ?: defaultW,
            adConfig.height ?: defaultH,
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
        val loader = CSJNativeExpressAdLoader(context, lifecycle)
        // Without a configured width or height, 0 is passed rather than a screen-derived size.
        loader.load(
            adConfig.csjTriple?.first ?: "",
            adViewContainer,
            isLastController,
            adConfig.width ?: 0,
            adConfig.height ?: 0,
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
        val loader = CSJNativeExpressAdLoader(
            context, lifecycle
        )
        // Same loader class as loadNativeExpressAd, but this overload receives adConfig.loadCount
        // where the other receives a container.
        loader.load(
            adConfig.csjTriple?.first ?: "",
            adConfig.loadCount,
            isLastController,
            adConfig.width ?: 0,
            adConfig.height ?: 0,
            innerSortLoadListener,
            adLoadStatusListener,
            adInteractionListener,
            adConfig.adTag
        )
    }

    override fun bindView(adContainer: ViewGroup, adData: Any?) {
        when (adData) {
            is TTNativeExpressAd -> {

                val expressAdView = adData.expressAdView
                // Returns early when the same view is already the first child, so repeated binds
                // do not re-add or re-render it.
                if (adContainer.childCount > 0 && adContainer.getChildAt(0) == expressAdView) {
                    return
                }

                if (adContainer.visibility != View.VISIBLE) {
                    adContainer.visibility = View.VISIBLE
                }
                // Any previous ad or other child in the container is cleared before the new view
                // goes in.
                if (adContainer.childCount > 0) {
                    adContainer.removeAllViews()
                }
                // Android does not let a view with a parent be added elsewhere, so it is first
                // detached from any earlier container.
                val tempParent = expressAdView?.parent
                if (tempParent is ViewGroup) {
                    tempParent.removeView(expressAdView)
                }
                expressAdView?.let {
                    adContainer.addView(it)
                }
                // render is called even when expressAdView is null.
                adData.render()
            }
        }
        // Logged for every call, including adData of other types, which are otherwise ignored.
        AdLogger.log("csj loadNativeExpressAD bindView")
    }
}
