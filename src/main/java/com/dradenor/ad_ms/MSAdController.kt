/*
 * Routes splash, native express and list ad requests to this package's loaders, turning an
 * AdConfig into the position id, size and timeout that those loaders take, and attaches loaded
 * express views to a container. init must run first, because it hands the app id and this
 * controller to MSAdManager, and MSAdLoader reads that stored app id when it tracks jumps. Each
 * override first calls PatchProxy.proxy with the shared changeQuickRedirect field and returns
 * early when the proxy reports the call as supported. Each load builds a new loader bound to the
 * given Activity and Lifecycle, so this class keeps no loader or ad state of its own.
 */
package com.dradenor.ad_ms

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.display2.DisplayUtils
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.ad.AdConfig
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.AdType
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener

/**
 * The loaders do not read this appId; MSAdLoader reads the copy that init stores in MSAdManager.
 */
class MSAdController(override val appId: String) : IAdController() {

    override fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf(application), this, changeQuickRedirect, false, 29521, arrayOf(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        MSAdManager.init(application, appId, this)
    }

    override fun type() = AdType.MS_TYPE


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
        if (PatchProxy.proxy(arrayOf(context, lifecycle, splashViewContainer, (if (isLastController) 1 else 0).toByte(), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29522, arrayOf(Activity::class.java, Lifecycle::class.java, ViewGroup::class.java, Boolean::class.java, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // A new loader is made for each splash request and tied to the Activity and Lifecycle
        // passed in.
        val msSplashAdLoader = MSSplashAdLoader(context, lifecycle)

        // pxToDp converts the screen's pixel size, and that result is used only when AdConfig has
        // no width or height.
        val ctx: Context = context
        val screenWidth = DisplayUtils.pxToDp(ctx, DisplayUtils.getScreenMetrics(ctx).widthPixels.toFloat())
        val screenHeight = DisplayUtils.pxToDp(ctx, DisplayUtils.getScreenMetrics(ctx).heightPixels.toFloat())
        // The position id is the first element of msTriple. A configured width of 320.7 is cut to
        // 320 by toInt, and a null fetchDelay falls back to MSAdManager.TIME_OUT, which is 3000.
        msSplashAdLoader.load(
            /* posid */
            adConfig.msTriple?.first ?: "",
            /* viewContainer */
            splashViewContainer,
            /* isLastController */
            isLastController,
            /* expressViewWidth */
            adConfig.width?.toInt() ?: screenWidth,
            /* expressViewHeight */
            adConfig.height?.toInt() ?: screenHeight,
            /* timeout */
            adConfig.fetchDelay?.toInt() ?: MSAdManager.TIME_OUT,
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
        if (PatchProxy.proxy(arrayOf(context, lifecycle, adViewContainer, (if (isLastController) 1 else 0).toByte(), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29523, arrayOf<Class<*>>(Activity::class.java, Lifecycle::class.java, ViewGroup::class.java, Boolean::class.java, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val msNativeExpressAdLoader = MSNativeExpressAdLoader(context, lifecycle)
        // Unlike the splash path, a missing width or height becomes 0 rather than the screen size,
        // and no timeout is passed.
        msNativeExpressAdLoader.load(
            adConfig.msTriple?.first ?: "",
            adViewContainer,
            isLastController,
            adConfig.width?.toInt() ?: 0,
            adConfig.height?.toInt() ?: 0,
            innerSortLoadListener, adLoadStatusListener, adInteractionListener,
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
        if (PatchProxy.proxy(arrayOf(context, lifecycle, (if (isLastController) 1 else 0).toByte(), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29524, arrayOf<Class<*>>(Activity::class.java, Lifecycle::class.java, Boolean::class.java, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        val msNativeExpressAdLoader = MSNativeExpressAdLoader(context, lifecycle)
        // This uses the same loader class, but this overload takes adConfig.loadCount in place of
        // a container, so no view is attached here.
        msNativeExpressAdLoader.load(
            adConfig.msTriple?.first ?: "",
            adConfig.loadCount,
            isLastController,
            adConfig.width?.toInt() ?: 0,
            adConfig.height?.toInt() ?: 0,
            innerSortLoadListener, adLoadStatusListener, adInteractionListener,
            adConfig.adTag
        )
    }


    override fun bindView(
        adContainer: ViewGroup,
        wrapAdData: Any?
    ) {
        if (PatchProxy.proxy(arrayOf(adContainer, wrapAdData), this, changeQuickRedirect, false, 29525, arrayOf<Class<*>>(ViewGroup::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        AdLogger.log("ms loadNativeExpressAD bindView")
        // Only an MSWrapAdData whose ad data reports isNativeExpress is bound; any other value,
        // including null, leaves the container untouched.
        if (wrapAdData is MSWrapAdData) {
            val data = wrapAdData.adData
            if (data?.isNativeExpress() == true) {
                val expressAdView = data.adView
                // Binding is skipped when the container's first child is already this ad's view,
                // so binding the same data twice does nothing the second time.
                if (adContainer.childCount <= 0 || adContainer.getChildAt(0) != expressAdView) {
                    // A container that was hidden or gone is made visible before the ad is placed
                    // in it.
                    if (adContainer.visibility != View.VISIBLE) {
                        adContainer.visibility = View.VISIBLE
                    }
                    // Old children are cleared so that the container holds only the ad being
                    // bound.
                    if (adContainer.childCount > 0) adContainer.removeAllViews()
                    val list: MutableList<View> = ArrayList()
                    list.add(adContainer)
                    // The listener receives the container before binding. The cast below throws
                    // unless the listener is null or a RecylcerAdInteractionListener.
                    wrapAdData.adInteractionListener?.adContainer = adContainer
                    data.bindAdToView(
                        adContainer.context,
                        adContainer,
                        list,
                        wrapAdData.adInteractionListener as RecylcerAdInteractionListener?
                    )
                }
            }
        }
    }

    /**
     * This only logs, because the controller keeps no loaders or ads that would need releasing.
     */
    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29526, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AdLogger.log("ms controller destroy")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
