/*
 * Connects the AlraTo ad SDK to the app's IAdController contract as the FAST_TYPE source, keyed by
 * the appId it is built with. init hands this controller and its appId to AlraToManager, which
 * stores them in shared state and sets up the SDK. A splash request builds a fresh
 * FastSplashAdLoader, works out the position id, size and timeout from AdConfig, falling back to
 * the screen size, and passes the container and listeners on to that loader.
 */
package com.baidu.homework.ads.alrato

import app.display2.DisplayUtils
import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.baidu.homework.ads.advertise.AdConfig
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.baidu.homework.ads.advertise.AdLoadStatusListener
import com.baidu.homework.ads.advertise.AdLogger
import com.baidu.homework.ads.advertise.AdType
import com.baidu.homework.ads.advertise.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.baidu.homework.ads.advertise.ZybAdError
import com.baidu.homework.common.utils.DeviceUtils

/**
 * From: com.baidu.homework.ads.alrato
 */
class AlraToController(
    private val appId:String
) : IAdController() {
    /**
     * Stores appId and this controller in the AlraToManager singleton, so a later init from
     * another controller replaces both.
     */
    override fun init(application: Application) {
        AlraToManager.init(application, appId, this)
    }

    override fun type(): AdType {
        return AdType.FAST_TYPE
    }

    override fun getAppId(): String {
        // Returns the appId given to this instance, which can differ from AlraToManager.appId if
        // another controller's init ran later.
        return appId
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
        // A new loader is created on each splash request and bound to the given activity and
        // lifecycle, so no loader state carries over between requests.
        val fastSplashAdLoader = FastSplashAdLoader(context, lifecycle)
        // The screen width in dp is used only when adConfig.width is null.
        val width: Int = DisplayUtils.pxToDp(
            context,
            (DeviceUtils.getDisplayMetrics(context).widthPixels).toFloat()
        )
        // The screen height in dp is used only when adConfig.height is null.
        val height: Int = DisplayUtils.pxToDp(
            context,
            (DeviceUtils.getDisplayMetrics(context).heightPixels).toFloat()
        )
        val fastTriple = adConfig.fastTriple
        // The position id is the first element of fastTriple. If fastTriple or its first element
        // is null, an empty string is passed to the loader.
        val positionId = fastTriple?.first ?: ""
        // Sizes set in the config override the screen size. For example, an adConfig.width of 300
        // gives fw 300 whatever the display width is.
        val fw = adConfig.width ?: width
        val fh = adConfig.height ?: height
        // Defaults to AlraToManager.TIME_OUT, 3000.
        val fetchDelay = adConfig.fetchDelay ?: AlraToManager.TIME_OUT
        // isLastController and both listeners are passed through, so the loader decides how to
        // report success or no-fill. adTag is forwarded unchanged.
        fastSplashAdLoader.load(
            positionId, splashViewContainer, isLastController, fw, fh,
            fetchDelay, innerSortLoadListener, adLoadStatusListener,
            adInteractionListener, adConfig.adTag
        )
    }

    override fun loadNativeExpressAd(
        context: Activity,
        lifecycle: Lifecycle,
        adViewContainer: ViewGroup,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener, adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    ) {
        innerSortLoadListener.loadStatus(false)
        adLoadStatusListener?.onNoAD(ZybAdError(AlraToManager.appId, AlraToManager.MEDIA_NAME, 0, "need to implement"), isLastController)
        AdLogger.log("ZYBJH loadNativeExpressAd method need to implement")
    }

    override fun fetchNeAdListData(
        context: Activity, lifecycle: Lifecycle, isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig, adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    ) {
        innerSortLoadListener.loadStatus(false)
        adLoadStatusListener?.onNoAD(ZybAdError(AlraToManager.appId, AlraToManager.MEDIA_NAME, 0, "need to implement"), isLastController)
        AdLogger.log("ZYBJH fetchNeAdListData method need to implement")
    }

    /**
     * Only logs; the container and adData are left untouched.
     */
    override fun bindView(adContainer: ViewGroup, adData: Any?) {
        AdLogger.log("ZYBJH loadNativeExpressAD bindView")
    }

    override fun destroy() {
        AdLogger.log("ZYBJH controller destroy")
    }

}
