/*
 * Requests one GroMore splash ad for a single waterfall layer and shows it in a given container
 * once it loads, passing SDK load and show events on to optional listeners, ZybAdTracker and
 * AdLogger. load first builds the splash ad and its show listener. It then builds a slot sized in
 * pixels and requests the ad with a Pangle fallback; on success the ad is shown at once. Load
 * failure, load timeout and show failure all report loadStatus(false) and onNoAD so the caller can
 * try the next layer. pageResume turns a return after a click into a dismissal, and destroy
 * releases the SDK ad.
 */
package com.dradenor.ad_gromore

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.display2.DisplayUtils
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

class GMSplashAdLoader(context: Activity, lifecycle: Lifecycle) : GMAdLoader(context, lifecycle) {
    /**
     * Replaced with a new instance on each load call; destroy releases whichever instance is
     * current.
     */
    var mSplashAd: GMSplashAd? = null
    /**
     * Kept after load so pageResume can fire the dismiss callback itself; it is nulled after that,
     * so the synthetic dismiss happens at most once per load.
     */
    private var mSplashADListener: GMSplashAdListener? = null

    /**
     * 开屏广告加载逻辑
     * @param posId 广告ID
     * @param splashAdContainer 开屏广告容器
     * @param isLast 是否是最后一层
     * @param splashWidthDp 开屏广告宽度（dp）
     * @param splashHeightDp 开屏广告高度(dp)
     * @param timeout 加载超时（时长）默认3000
     * @param backCsjAppId 兜底穿山甲appId
     * @param backCsjCodeId 兜底穿山甲codeId
     * @param innerSortLoadListener 当前层加载广告的内部监听(主要处理加载瀑布时当前层的广告加载成功或失败的监听) 可为空
     * @param adLoadStatusListener 广告加载状态监听 可为空
     * @param adInteractionListener 子广告交互信息 可为空
     */
    fun load(
        posId: String,
        splashAdContainer: ViewGroup,
        isLast: Boolean,
        splashWidthDp: Int,
        splashHeightDp: Int,
        timeout: Int = 3000,
        backCsjAppId: String = "",
        backCsjCodeId: String = "",
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag: String = ""
    ) {
        // Page params are set with the clicked flag false before the request; the click handler
        // later repeats the call with true.
        setPageParams(posId, false, adTag)
        mSplashAd = GMSplashAd(context, posId)
        mSplashADListener = object : GMSplashAdListener {
            override fun onAdClicked() {
                setPageParams(posId, true, adTag)
                adInteractionListener?.onADClicked(GMAdManager.appId, posId, null, isLast)
                ZybAdTracker.trackClick(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onAdClicked")
            }

            override fun onAdShow() {
                adInteractionListener?.onADPresent(GMAdManager.appId, posId, null, isLast)
                ZybAdTracker.trackShow(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onAdShow")
            }

            // A show failure is reported to listeners the same way as a load failure, but it is
            // tracked as a render failure rather than a return failure.
            override fun onAdShowFail(adError: AdError) {
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, posId, adError.code, adError.message), isLast)
                ZybAdTracker.trackRenderFail(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onAdShowFail error:$adError")
            }

            // Both skip and dismiss call onADDismissed, but only skip records a close event.
            override fun onAdSkip() {
                adInteractionListener?.onADDismissed(GMAdManager.appId, posId, null, isLast)
                ZybAdTracker.trackClose(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onAdSkip")
            }

            override fun onAdDismiss() {
                adInteractionListener?.onADDismissed(GMAdManager.appId, posId, null, isLast)
                AdLogger.log("gromore Splash onAdDismiss")
            }
        }
        mSplashAd?.setAdSplashListener(mSplashADListener)

        // The image size is given to the SDK in pixels, converted from the caller's dp values.
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(DisplayUtils.dpToPx(splashWidthDp.toFloat()), DisplayUtils.dpToPx(splashHeightDp.toFloat())) //dp 转换为像素
            .setTimeOut(timeout)
            .setSplashButtonType(1) //设置开屏跳过按钮类型
            .setDownloadType(1) //下载方式
            .setMuted(false) //开屏视频是否静音
            .setForceLoadBottom(false) //是否强制加载底部
            .setBidNotify(true)
            .setSplashShakeButton(true)
            .build()
        // The fallback app and code ids are passed as given, including the empty-string defaults.
        val gmNetworkRequestInfo = PangleNetworkRequestInfo(backCsjAppId, backCsjCodeId)
        mSplashAd?.loadAd(adSlot, gmNetworkRequestInfo, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadFail(adError: AdError) {
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, posId, adError.code, adError.message), isLast)
                ZybAdTracker.trackReturnFail(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onSplashAdLoadFail error$adError")
            }

            override fun onSplashAdLoadSuccess() {
                // The ad is shown in the container before listeners hear onADLoaded, so show
                // callbacks can start while the load is still being reported.
                mSplashAd?.showAd(splashAdContainer)
                innerSortLoadListener?.loadStatus(true)
                adLoadStatusListener?.onADLoaded(GMAdManager.appId, posId, null, isLast)
                ZybAdTracker.trackReturn(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore Splash onSplashAdLoadSuccess")

            }

            override fun onAdLoadTimeout() {
                innerSortLoadListener?.loadStatus(false)
                // A timeout carries no SDK error, so it reports code 0 with a fixed message, and
                // unlike a load failure it sends no tracker event.
                adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, posId, 0, " GMSplashAdLoader onAdLoadTimeout"), isLast)
                AdLogger.log("gromore Splash onAdLoadTimeout")
            }
        })
        // The request is tracked after loadAd returns, and the load callbacks can arrive later.
        ZybAdTracker.trackRequest(GMAdManager.appId, "gromore", posId, adTag)
        AdLogger.log("gromore Splash Request")
    }

    override fun pageResume() {
        // 广告被点击后回到页面时，按广告关闭处理
        if (isAdClicked) {
            isAdClicked = false
            // This goes through the stored listener, so onADDismissed reaches the interaction
            // listener just as if the SDK had sent the dismiss.
            mSplashADListener?.onAdDismiss()
            mSplashADListener = null
        }
    }

    override fun destroy() {
        // The base cleanup runs first, then the SDK ad is destroyed; mSplashAd itself is not set
        // to null.
        super.destroy()
        mSplashAd?.destroy()
        AdLogger.log("gromore Splash destroy")
    }
}
