/*
 * Loads and shows a splash ad through AlraToSplash and relays each of its callbacks to the
 * caller's listeners, to AdTracker and to AdLogger. The load method stores the callback object in
 * fastSplashAdListener and the ad object in alraToSplash, then writes the request size and extras
 * into the shared AlraToBDManager.requestParams before it starts loading. When loading succeeds,
 * the ad is shown at once. After a click, pageResume replays the close callback when the page
 * comes back. destroy releases the ad and drops both references, so later resumes do nothing.
 */
package com.baidu.homework.ads.alrato

import app.display2.DisplayUtils
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.baidu.homework.ads.advertise.AdLoadStatusListener
import com.baidu.homework.ads.advertise.AdLogger
import com.baidu.homework.ads.advertise.AdTracker
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.baidu.homework.ads.advertise.ZybAdError
import com.baidu.homework.ads.advertise.ZybAdManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.alrato.baidu.AlraToBDManager
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.splash.AlraToSplash
import com.homework.alrato.splash.SplashAdListener
import com.homework.alrato.util.AdError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FastSplashAdLoader(context: Activity, lifecycle: Lifecycle) : AlraToLoader(context, lifecycle) {
    /**
     * Robust hook: when a patch sets changeQuickRedirect and PatchProxy reports it as supported,
     * each method below returns early and the patch runs instead.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set only by load and cleared by destroy; onAdSucceed reads it to show the ad.
     */
    private var alraToSplash: AlraToSplash? = null
    /**
     * Kept so pageResume can call onAdClose after a click; null before load and after destroy.
     */
    private var fastSplashAdListener: SplashAdListener? = null

    /**
     * The isLast flag is passed unchanged to every listener callback, and adTag to every tracker
     * call.
     */
    fun load(posId: String, splashViewContainer: ViewGroup,
             isLast: Boolean, splashWidthDp: Int, splashHeightDp: Int, timeout: Int = 3000,
             innerSortLoadListener: InnerSortLoadListener? = null, adLoadStatusListener: AdLoadStatusListener? = null,
             adInteractionListener: AdInteractionListener? = null, adTag: String = "") {
        if (PatchProxy.proxy(arrayOf(posId, splashViewContainer, (if (isLast) 1 else 0).toByte(), splashWidthDp, splashHeightDp, timeout,
                        innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, changeQuickRedirect,
                        false, 14457, arrayOf<Class<*>>(String::class.java, ViewGroup::class.java, Boolean::class.java,
                        Int::class.java, Int::class.java, Int::class.java, InnerSortLoadListener::class.java,
                        AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // With no live Activity, nothing is requested and no listener is ever called.
        val context: Activity = getContext() ?: return
        // false here; onAdClicked calls it again with true.
        setPageParams(posId, false, adTag)
        // Every callback, other than onAdSucceed showing the ad, only relays the event to the
        // optional listeners, the tracker and the log.
        val splashAdListener = object : SplashAdListener {
            override fun onAdExposure() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14463, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                adInteractionListener?.onADPresent(AlraToManager.appId, posId, null, isLast)
                AdTracker.trackExposure(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("ZYBJH Splash onAdExposure")
            }

            override fun onAdClose() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14462, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                adInteractionListener?.onADDismissed(AlraToManager.appId, posId, null, isLast)
                AdTracker.trackClose(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("")
            }

            override fun onAdFailed(adError: AdError?) {
                if (PatchProxy.proxy(arrayOf(adError), this, changeQuickRedirect,
                                false, 14464, arrayOf<Class<*>>(AdError::class.java), Void.TYPE).isSupported) return
                innerSortLoadListener?.loadStatus(false)
                // The SDK's AdError is only logged; listeners always get code 0 and an empty
                // message, the same as for a render failure.
                adLoadStatusListener?.onNoAD(ZybAdError(AlraToManager.appId, posId, 0, ""), isLast)
                AdTracker.trackFail(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("$adError")
            }

            override fun onAdClicked() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14461, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                // Re-records the page parameters with true before the click is reported.
                setPageParams(posId, true, adTag)
                adInteractionListener?.onADClicked(AlraToManager.appId, posId, null, isLast)
                AdTracker.trackClick(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("")
            }

            override fun onAdSucceed(alraToExtraInfo: AlraToExtraInfo) {
                if (PatchProxy.proxy(arrayOf(alraToExtraInfo), this, changeQuickRedirect, false, 14465, arrayOf<Class<*>>(AlraToExtraInfo::class.java), Void.TYPE).isSupported) return
                // Uses the Activity captured at load time, so the ad is shown even if no listener
                // was passed.
                alraToSplash?.show(context)
                innerSortLoadListener?.loadStatus(true)
                adLoadStatusListener?.onADLoaded(AlraToManager.appId, posId, null, isLast)
                AdTracker.trackSucceed(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("")
            }

            override fun onAdRenderFail() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14466, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(AlraToManager.appId, posId, 0, ""), isLast)
                AdTracker.trackFail(AlraToManager.appId, "", posId, adTag, "")
                AdLogger.log("ZYBJH Splash onAdRenderFail")
            }
        }
        fastSplashAdListener = splashAdListener
        // A new AlraToSplash is created on every call, replacing the previous reference without
        // destroying it.
        alraToSplash = AlraToSplash(context, splashAdListener)
        // This is a shared static field, so it must be set before loadAd reads it. A later load
        // from another loader overwrites it. The sizes are in px, so with 360 by 640 dp passed in,
        // the pixel values depend on the screen density.
        AlraToBDManager.requestParams = RequestParameters.Builder()
                .setHeight(DisplayUtils.dpToPx(context, splashHeightDp.toFloat()))
                .setWidth(DisplayUtils.dpToPx(context, splashWidthDp.toFloat()))
                .addExtra("fetchAd", "true")
                .addExtra("shake_logo_size", "80")
                .addCustExt("page_title", ZybAdManager.adProvider()?.bizAppName())
                .build()
        // Times only the loadAd call itself. Results that arrive later through the listener are
        // not included.
        val startShowTime = System.currentTimeMillis()
        AdLogger.log("ZYBJH load and show start")
        alraToSplash?.loadAd(posId)
        val loadDuration = System.currentTimeMillis() - startShowTime
        AdLogger.log("ZYBJH load and show end duration: $loadDuration")
        // The load is tracked after loadAd returns, whatever the outcome.
        AdTracker.trackLoad(AlraToManager.appId, "", posId, adTag)
        AdLogger.log("ZYBJH Splash Request")
    }

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14460, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Releasing both references also stops pageResume from replaying onAdClose after destroy.
        alraToSplash?.destroy()
        alraToSplash = null
        fastSplashAdListener = null
    }

    override fun pageResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14459, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // The flag is cleared first, so a later resume without a new click does not report the
        // close twice.
        if (isAdClicked()) {
            setAdClicked(false)
            fastSplashAdListener?.onAdClose()
        }
    }
}
