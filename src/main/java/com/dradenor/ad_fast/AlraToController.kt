/*
 * Adapts the AlraTo fast ad SDK to the shared IAdController contract. init hands the app id and
 * this controller to AlraToManager, which sets up the SDK. loadSplashAd builds a
 * FastSplashAdLoader and fills any unset size, delay or position id from screen metrics,
 * AlraToManager.TIME_OUT or an empty string. Native express and list requests load nothing and
 * instead report a failed status and a no-ad error at once. bindView and destroy only log.
 */
package com.dradenor.ad_fast

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import app.display2.DisplayUtils
import com.dradenor.ad.AdConfig
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.AdType
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError

class AlraToController(override val appId: String) : IAdController() {

    override fun init(application: Application) {
        // Stores appId and this instance in the AlraToManager singleton; the no-ad errors below
        // read AlraToManager.appId rather than this property.
        AlraToManager.init(application, appId, this)
    }

    override fun type(): AdType = AdType.FAST_TYPE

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
        //开屏
        val loader = FastSplashAdLoader(context, lifecycle)
        // Screen size in dp is computed on every call, even when adConfig supplies width and
        // height; it is used only as the fallback below.
        val screenWidth = DisplayUtils.pxToDp(
            context,
            DisplayUtils.getScreenMetrics(context).widthPixels.toFloat())
        val screenHeight = DisplayUtils.pxToDp(
            context,
            DisplayUtils.getScreenMetrics(context).heightPixels.toFloat())
        // A null fastTriple gives an empty position id, and a null fetchDelay falls back to
        // AlraToManager.TIME_OUT; isLastController and the listeners are passed through unchanged.
        loader.load(
            adConfig.fastTriple?.first ?: "",
            splashViewContainer,
            isLastController,
            adConfig.width ?: screenWidth,
            adConfig.height ?: screenHeight,
            adConfig.fetchDelay ?: AlraToManager.TIME_OUT,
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
        // Reports the failure to both listeners before returning; the error carries code 0 and the
        // manager's app id, and onNoAD is skipped when adLoadStatusListener is null.
        innerSortLoadListener.loadStatus(false)
        adLoadStatusListener?.onNoAD(
            ZybAdError(
                AlraToManager.appId,
                AlraToManager.MEDIA_NAME,
                0,
                "need to implement"
            ), isLastController
        )
        AdLogger.log("${AlraToManager.MEDIA_NAME} loadNativeExpressAd method need to implement")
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
        innerSortLoadListener.loadStatus(false)
        adLoadStatusListener?.onNoAD(
            ZybAdError(
                AlraToManager.appId,
                AlraToManager.MEDIA_NAME,
                0,
                "need to implement"
            ), isLastController
        )
        AdLogger.log("${AlraToManager.MEDIA_NAME} fetchNeAdListData method need to implement")
    }

    override fun bindView(adContainer: ViewGroup, adData: Any?) {
        AdLogger.log("${AlraToManager.MEDIA_NAME} loadNativeExpressAD bindView")
    }

    override fun destroy() {
        AdLogger.log("${AlraToManager.MEDIA_NAME} controller destroy")
    }

}
