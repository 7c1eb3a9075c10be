/*
 * Loads one splash ad per load call into a container the caller supplies, and turns the ad SDK's
 * BaseAdListener callbacks into the app's load-status and interaction listeners plus ZybAdTracker
 * events. Each load builds a fresh listener and keeps it and the AlraToSplash in fields. It sets
 * shared request parameters on AlraToBDManager, then sizes the splash, sets its timeout and calls
 * loadAd. pageResume reuses the kept listener to report a close after a click, and destroy clears
 * both fields, so load must run first for either to have any effect.
 */
package com.dradenor.ad_fast

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.baidu.mobads.sdk.api.RequestParameters
import com.alrato.baidu.AlraToBDManager
import com.homework.alrato.core.BaseAdListener
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.splash.AlraToSplash
import com.homework.alrato.util.AdError
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdManager
import com.dradenor.ad.ZybAdTracker

class FastSplashAdLoader(context: Activity, lifecycle: Lifecycle) :
    AlraToLoader(context, lifecycle) {

    /**
     * Replaced on each load; it is null before the first load and after destroy, so the safe calls
     * on it then do nothing.
     */
    private var alraToSplash: AlraToSplash? = null
    /**
     * Kept so pageResume can fire onAdClose after a click; destroy clears it.
     */
    private var fastSplashAdListener: BaseAdListener? = null

    /**
     * 加载开屏广告
     * @ param posId 广告id
     * @ param splashViewContainer 容纳开屏广告的容器
     * @ param splashWidthDp 容纳开屏广告的容器的宽
     * @ param splashHeightDp 容纳开屏广告的容器的高
     * @ param timeout 超时时长
     */
    fun load(
        posId: String,
        splashViewContainer: ViewGroup,
        isLast: Boolean,
        splashWidthDp: Int,
        splashHeightDp: Int,
        timeout: Int = 3000,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag:String="") {
        // The base class may hold no context; load then returns before any request or tracking.
        val context = context ?: return
        // Records the position with the clicked flag false; onAdClicked records it again with
        // true.
        setPageParams(posId, false, adTag)

        val splashAdListener = object : BaseAdListener {
            override fun onAdExposure() {
                adInteractionListener?.onADPresent(AlraToManager.appId, posId, null, isLast)
                ZybAdTracker.trackShow(AlraToManager.appId, "ZYBJH",posId,adTag,"")
                AdLogger.log("ZYBJH Splash onAdExposure")
            }

            override fun onAdClicked() {
                setPageParams(posId, true, adTag)
                adInteractionListener?.onADClicked(AlraToManager.appId, posId, null, isLast)
                ZybAdTracker.trackClick(AlraToManager.appId, "ZYBJH",posId,adTag,"")
                AdLogger.log("ZYBJH Splash onAdClicked")
            }

            override fun onAdSucceed(alraToExtraInfo: AlraToExtraInfo) {
                // innerSortLoadListener gets true here and false in onAdFailed, so it only ever
                // learns whether the load succeeded.
                innerSortLoadListener?.loadStatus(true)
                adLoadStatusListener?.onADLoaded(AlraToManager.appId, posId, null, isLast)
                ZybAdTracker.trackReturn(AlraToManager.appId, "ZYBJH",posId,adTag,"")
                AdLogger.log("ZYBJH Splash onAdSucceed")
            }

            override fun onAdFailed(error: AdError?) {
                innerSortLoadListener?.loadStatus(false)
                // The SDK error is not passed on: callers always get code 0 and an empty message,
                // and the real error shows up only in the log.
                adLoadStatusListener?.onNoAD(ZybAdError(
                    AlraToManager.appId,
                    posId,
                    0,
                    ""
                ), isLast)
                ZybAdTracker.trackReturnFail(AlraToManager.appId, "ZYBJH",posId,adTag,"")
                AdLogger.log("ZYBJH Splash onAdFailed：$error")
            }

            override fun onAdClose() {
                adInteractionListener?.onADDismissed(AlraToManager.appId, posId, null, isLast)
                ZybAdTracker.trackClose(AlraToManager.appId, "ZYBJH",posId,adTag,"")
                AdLogger.log("ZYBJH Splash onAdClose")
            }

        }
        fastSplashAdListener = splashAdListener
        alraToSplash = AlraToSplash(context, splashViewContainer, splashAdListener)
        // This is stored on a shared manager, so each load overwrites the size and extras set by
        // any earlier load.
        AlraToBDManager.requestParams =
            RequestParameters.Builder()
                .setHeight(app.display2.DisplayUtils.dpToPx(context, splashHeightDp.toFloat()))
                .setWidth(app.display2.DisplayUtils.dpToPx(context, splashWidthDp.toFloat()))
                .addExtra("fetchAd", "true")
                .addExtra("shake_logo_size", "80")
                .addCustExt("page_title",ZybAdManager.adProvider()?.bizAppName())
                .build()
        // The splash gets its size in both pixels and dp, taken from the same dp inputs as the
        // request parameters.
        alraToSplash?.setHeightPx(app.display2.DisplayUtils.dpToPx(context, splashHeightDp.toFloat()))
        alraToSplash?.setWidthPx(app.display2.DisplayUtils.dpToPx(context, splashWidthDp.toFloat()))
        alraToSplash?.setWidthDp(splashWidthDp.toFloat())
        alraToSplash?.setHeightDp(splashHeightDp.toFloat())
        alraToSplash?.setTimeout(timeout)
        // Called only after the listener, size and timeout (3000 by default) are set; the request
        // is tracked right after.
        alraToSplash?.loadAd(posId)
        ZybAdTracker.trackRequest(AlraToManager.appId, "ZYBJH", posId,adTag)
        AdLogger.log("ZYBJH Splash Request")
    }

    override fun pageResume() {
        // After a click, coming back to the page counts as the ad closing. The flag is reset first
        // so that a later resume does not send onADDismissed again.
        if (isAdClicked) {
            isAdClicked = false
            fastSplashAdListener?.onAdClose()
        }
    }

    override fun destroy() {
        // After this, pageResume finds no listener and does nothing.
        alraToSplash?.destroy()
        alraToSplash = null
        fastSplashAdListener = null
    }

}
