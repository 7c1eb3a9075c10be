/*
 * Connects the shared IAdController contract to the GroMore mediation SDK. init passes this
 * controller's app id and the controller itself to GMAdManager, which starts the SDK. Each load
 * method builds a new loader tied to the caller's Activity and Lifecycle, fills missing AdConfig
 * values with defaults, and hands the work to that loader. bindView takes an ad object and, when
 * it is a GMNativeAd, moves the ad's express view into the given container and renders it. Every
 * override first offers the call to PatchProxy and skips its own body when the result reports
 * isSupported.
 */
package com.dradenor.ad_gromore

import app.display2.DisplayUtils
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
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
 * appId is fixed when the controller is built. GMAdManager copies it into its global appId on each
 * init, so the most recently initialized controller decides the id that GMAdLoader uses for
 * tracking.
 */
class GMAdController(override val appId: String) : IAdController() {
    companion object {
        /**
         * Static and shared by all instances. Each PatchProxy.proxy call in this class receives
         * it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun init(application: Application) {
        // When the proxy reports the call as supported, init returns before GMAdManager.init runs.
        // In that case neither the app id nor this controller is registered.
        if (PatchProxy.proxy(arrayOf<Any>(application),
                this, changeQuickRedirect, false, 29799,
                arrayOf(Application::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // GMAdManager records the app id and this controller on every call, but it starts the SDK
        // only on the first call.
        GMAdManager.init(application, appId, this)
    }

    /**
     * Tags this controller as the GroMore kind for callers that choose between controllers.
     */
    override fun type(): AdType = AdType.GMO_TYPE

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
        if (PatchProxy.proxy(arrayOf<Any?>(context, lifecycle, splashViewContainer, java.lang.Byte((if (isLastController) 1 else 0).toByte()), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29800, arrayOf<Class<*>>(Activity::class.java, Lifecycle::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // A new loader is made for each request and none is kept on the controller, so destroy has
        // nothing of its own to release.
        val splashLoader = GMSplashAdLoader(context, lifecycle)
        // These screen sizes, converted from pixels by DisplayUtils.pxToDp, are used only when
        // AdConfig has no width or height. A splash ad therefore defaults to full screen.
        val defaultWidth: Int = DisplayUtils.pxToDp(context, (DisplayUtils.getScreenMetrics(context).widthPixels).toFloat())
        val defaultHeight: Int = DisplayUtils.pxToDp(context, (DisplayUtils.getScreenMetrics(context).heightPixels).toFloat())
        // The code id is the first element of gmoTriple, or an empty string if that is null.
        // fetchDelay falls back to GMAdManager.TIME_OUT (3000). toInt truncates any fraction in
        // the config values.
        splashLoader.load(
            adConfig.gmoTriple?.first ?: "",
            splashViewContainer,
            isLastController,
            (adConfig.width?.toInt()) ?: defaultWidth,
            (adConfig.height?.toInt()) ?: defaultHeight,
            adConfig.fetchDelay?.toInt() ?: GMAdManager.TIME_OUT, //开屏接口回调超时控制
            adConfig.backAppId,  //开屏广告备用 AppId
            adConfig.backCodeId,  //开屏广告备用 CodeId
            innerSortLoadListener, adLoadStatusListener, adInteractionListener, adConfig.adTag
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
        if (PatchProxy.proxy(arrayOf<Any?>(context, lifecycle, adViewContainer, java.lang.Byte((if (isLastController) 1 else 0).toByte()), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29801, arrayOf<Class<*>>(Activity::class.java, Lifecycle::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unlike the splash path, a missing width or height becomes 0 rather than the screen size.
        // The container is passed to the loader directly.
        val splashLoader = GMNativeExpressAdLoader(context, lifecycle)
        splashLoader.load(
                adConfig.gmoTriple?.first
                        ?: "", adViewContainer, isLastController, adConfig.width?.toInt()
                        ?: 0, adConfig.height?.toInt()
                        ?: 0, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adConfig.adTag)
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
        if (PatchProxy.proxy(arrayOf<Any?>(context, lifecycle, java.lang.Byte((if (isLastController) 1 else 0).toByte()), innerSortLoadListener, adConfig, adLoadStatusListener, adInteractionListener), this, changeQuickRedirect, false, 29802, arrayOf<Class<*>>(Activity::class.java, Lifecycle::class.java, java.lang.Boolean.TYPE, InnerSortLoadListener::class.java, AdConfig::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // This load call receives no container. It gets adConfig.loadCount instead, so the loader
        // is asked for a number of ads, not for a view slot.
        val splashLoader = GMNativeExpressAdLoader(context, lifecycle)
        splashLoader.load(
                adConfig.gmoTriple?.first
                        ?: "", adConfig.loadCount, isLastController, adConfig.width?.toInt()
                        ?: 0, adConfig.height?.toInt()
                        ?: 0, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adConfig.adTag)
    }

    override fun bindView(adContainer: ViewGroup, adData: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adContainer, adData),
                this, changeQuickRedirect, false, 29803,
                arrayOf(ViewGroup::class.java, Any::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Data of any other type is ignored, and only the log line below runs.
        if (adData is GMNativeAd) {
            // 绑定ViewGroup
            val gmNativeAd = adData
            // 当存在模板广告视图信息时，需要从ad.getExpressView()去获取模板广告渲染View
            val expressView = gmNativeAd.expressView
            // If the same express view already sits at index 0, the method returns here. It skips
            // re-adding, rendering and the log, which makes repeated binds of one ad cheap.
            if (adContainer.childCount > 0 && adContainer.getChildAt(0) == expressView) {
                return
            }
            if (adContainer.visibility != View.VISIBLE) {
                adContainer.visibility = View.VISIBLE
            }
            // Clears the old content so the container holds only this ad's view.
            if (adContainer.childCount > 0) {
                adContainer.removeAllViews()
            }
            // An Android View can have only one parent, and addView throws IllegalStateException
            // for a view that is still attached. Detaching it first lets an ad move between
            // containers.
            val parent = expressView?.parent
            if (parent is ViewGroup) {
                parent.removeView(expressView)
            }
            // With a null express view the container is left empty, but render is still called.
            if (expressView != null) {
                adContainer.addView(expressView)
            }
            gmNativeAd.render()
        }
        AdLogger.log("gromore loadNativeExpressAD bindView")
    }

    /**
     * Only logs. This controller holds no loaders or ads to release.
     */
    override fun destroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
                this, changeQuickRedirect, false, 29804,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE).isSupported
        ) {
            return
        }
        AdLogger.log("gromore controller destroy")
    }
}
