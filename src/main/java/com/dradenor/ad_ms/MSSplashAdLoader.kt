/*
 * Loads and shows a splash ad through the SDK's SplashAdLoader, and passes each outcome to the
 * optional sort, load-status and interaction listeners and to ZybAdTracker. load builds a slot
 * sized in pixels, registers an event listener, starts loadAndShow and then records the request.
 * When the SDK reports a ready ad, an InteractionListener is kept in mInteractionListener so that
 * clicks, exposures and closes can be reported. A close that comes while isAdClicked is set is
 * ignored; pageResume later clears the flag and replays onAdClosed once, which reports the
 * dismiss. destroy only drops the stored listener.
 */
package com.dradenor.ad_ms

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import app.display2.DisplayUtils
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventListener
import com.meishu.sdk.core.ad.splash.SplashAdLoader
import com.meishu.sdk.core.loader.InteractionListener
import com.meishu.sdk.core.utils.AdErrorInfo
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

class MSSplashAdLoader(
    context: Activity, lifecycle: Lifecycle
) : MSAdLoader(context, lifecycle) {

    /**
     * Set only in onAdReady. pageResume reads it to deliver a deferred close, and it is cleared
     * after that replay or in destroy.
     */
    private var mInteractionListener: InteractionListener? = null

    fun load(
        posId: String,
        splashAdContainer: ViewGroup,
        isLast: Boolean,
        splashWidthDp: Int, splashHeightDp: Int,
        timeout: Int = 3000,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag: String = ""
    ) {
        // If the inherited context is null, load returns at once: nothing is requested or tracked
        // and no listener is called.
        val context = context ?: return
        setPageParams(posId, false, adTag)
        // Both onAdPresent and onAdExposure call reportPresent, so this flag limits onADPresent
        // and trackShow to once per load call, whichever event fires first.
        var presentReported = false
        fun reportPresent() {
            if (!presentReported) {
                presentReported = true
                adInteractionListener?.onADPresent(MSAdManager.appId, posId, null, isLast)
                ZybAdTracker.trackShow(MSAdManager.appId, "ms", posId, adTag, "")
            }
        }
        val slashAdEventListener: SplashAdEventListener = object : SplashAdEventListener {
            override fun onAdPresent(splashAd: ISplashAd<*>?) {
                reportPresent()
                AdLogger.log("ms Splash onAdPresent")
            }

            override fun onAdTimeOver(splashAd: ISplashAd<*>?) {
                AdLogger.log("ms Splash onAdTimeOver")
            }

            override fun onAdSkip(splashAd: ISplashAd<*>?) {
                ZybAdTracker.trackJump(MSAdManager.appId, "ms", posId, adTag, "")
                AdLogger.log("ms Splash onAdSkip")
            }

            override fun onAdError(errorInfo: AdErrorInfo?) {
                // Both listeners get failure with code 0 and an empty message; the SDK's
                // errorType, code and message only go to the log.
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(
                    ZybAdError(
                        MSAdManager.appId,
                        posId,
                        0,
                        ""
                    ), isLast
                )
                ZybAdTracker.trackReturnFail(MSAdManager.appId, "ms", posId, adTag, "")
                AdLogger.log(
                    "ms Splash onAdError："
                            + "errorType=" + errorInfo?.errorType
                            + ", code=" + errorInfo?.code
                            + ", message=" + errorInfo?.message
                )
            }

            override fun onAdTick(millis: Long) {
                AdLogger.log("ms Splash onAdTick " + millis)
            }

            override fun onAdReady(splashAd: ISplashAd<*>?) {
                // A null ad counts as a failure, like onAdError, and returns before any
                // InteractionListener is stored, so pageResume has nothing to replay.
                if (splashAd == null) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(
                        ZybAdError(
                            MSAdManager.appId,
                            posId,
                            0,
                            "splashAd == null"
                        ), isLast
                    )
                    AdLogger.log("ms Splash onAdReady splashAd == null")
                    return
                }
                innerSortLoadListener?.loadStatus(true)
                adLoadStatusListener?.onADLoaded(MSAdManager.appId, posId, null, isLast)
                // The listener is kept in a field rather than passed inline so that pageResume can
                // call its onAdClosed after a click.
                mInteractionListener = object : InteractionListener {
                    override fun onAdClicked() {
                        // Passes true here where load passes false, before the click is forwarded
                        // and tracked.
                        setPageParams(posId, true, adTag)
                        adInteractionListener?.onADClicked(MSAdManager.appId, posId, null, isLast)
                        ZybAdTracker.trackClick(
                            MSAdManager.appId,
                            "ms",
                            posId,
                            adTag,
                            ""
                        )
                        AdLogger.log("ms Splash onAdClicked")
                    }

                    override fun onAdExposure() {
                        reportPresent()
                        AdLogger.log("ms Splash onAdExposure")
                    }

                    override fun onAdClosed() {
                        // A click closes the ad as well; the dismiss is reported from pageResume instead
                        if (isAdClicked) return
                        adInteractionListener?.onADDismissed(MSAdManager.appId, posId, null, isLast)
                        AdLogger.log("ms Splash onAdClosed")
                    }
                }
                splashAd.setInteractionListener(mInteractionListener)
                AdLogger.log("ms Splash onAdReady， sdkName=" + splashAd.data.sdkName)
            }
        }
        // Width and height are given in dp and converted to pixels with DisplayUtils before they
        // go into the slot.
        val adSlot = MsAdSlot.Builder()
            .setPid(posId)
            .setWidth(DisplayUtils.dpToPx(context, splashWidthDp.toFloat()))
            .setHeight(DisplayUtils.dpToPx(context, splashHeightDp.toFloat()))
            .build()

        val splashAdLoader =
            SplashAdLoader(context, splashAdContainer, adSlot, slashAdEventListener, timeout)
        // loadAndShow renders into splashAdContainer, and results arrive only through
        // slashAdEventListener. The loader is a local value, so this class keeps no reference to
        // it.
        splashAdLoader.loadAndShow()

        ZybAdTracker.trackRequest(MSAdManager.appId, "ms", posId, adTag)
        AdLogger.log("ms Splash Request")
    }

    override fun pageResume() {
        // The flag is cleared first so that the guard in onAdClosed passes and onADDismissed is
        // reported. The listener is then dropped so the replay happens only once.
        if (isAdClicked) {
            isAdClicked = false
            mInteractionListener?.onAdClosed()
            mInteractionListener = null
        }
    }

    override fun destroy() {
        // Only the stored listener is released, because the SDK loader is never kept in a field.
        mInteractionListener = null
    }
}
