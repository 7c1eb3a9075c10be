/*
 * Requests a GDT splash ad into a caller-supplied container and relays each SDK event to optional
 * listeners, the tracker and the logger. load builds one SplashADListener, hands it to a new
 * SplashAD, starts the fetch in full-screen or normal mode, then sizes the container and records
 * the request. The listener is kept in a field shared with pageResume and destroy. After a click,
 * resuming the page replays the dismissal once. Destroy drops the reference so no replay happens
 * later.
 */
package com.dradenor.ad_gdt

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.display2.DisplayUtils
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * 直接拉起开屏广告
 */
class GDTSplashAdLoader(context: Activity, lifecycle: Lifecycle) :
    GDTAdLoader(context, lifecycle) {
    /**
     * Set by load and cleared by pageResume or destroy; kept so a click followed by a resume can
     * fire onADDismissed from outside the SDK.
     */
    private var mSplashADListener: SplashADListener? = null

    /**
     * 加载开屏广告
     * @param adPosId 广告位ID，用于获取对应的广告
     * @param splashViewContainer 开屏广告父容器
     * @param adWidth 父容器的宽度，单位：dp
     * @param adHeight 父容器的高度,单位：dp
     * @param isFullScreen 是否为全屏页面
     * @param fetchDelay : 拉取并展示广告的超时时间。单位：ms
     */
    fun load(
        adPosId: String,
        splashViewContainer: ViewGroup,
        adWidth: Int?,
        adHeight: Int?,
        isFullScreen: Boolean,
        isLast: Boolean,
        fetchDelay: Int = 3000,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag: String = ""
    ) {
        // When the inherited context is null, load returns with no callback, tracking or log, so
        // listeners passed in hear nothing.
        val context = context ?: return
        // Marked with false at load; onADClicked calls it again with true.
        setPageParams(adPosId, false, adTag)
        mSplashADListener = object : SplashADListener {
            override fun onADDismissed() {
                adInteractionListener?.onADDismissed(GDTAdManager.appId, adPosId, null, isLast)
                ZybAdTracker.trackClose(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadSplashAd onADDismissed")
            }

            // adError may be null, in which case ZybAdError and the fail-reason JSON receive null
            // code and message.
            override fun onNoAD(adError: AdError?) {
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(
                    ZybAdError(
                        GDTAdManager.appId,
                        adPosId, adError?.errorCode, adError?.errorMsg
                    ),
                    isLast
                )
                val failReason = error2JsonStr(adError?.errorCode, adError?.errorMsg)
                ZybAdTracker.trackReturnFail(
                    GDTAdManager.appId,
                    "gdt",
                    adPosId,
                    adTag,
                    failReason
                )
                AdLogger.log("gdt loadSplashAd onNoAD code ${adError?.errorCode} message:${adError?.errorMsg}")
            }

            override fun onADPresent() {
                adInteractionListener?.onADPresent(GDTAdManager.appId, adPosId, null, isLast)
                AdLogger.log("gdt loadSplashAd onADPresent")
            }

            override fun onADClicked() {
                // A click re-marks the page params with true before the listener and tracker are
                // notified.
                setPageParams(adPosId, true, adTag)
                adInteractionListener?.onADClicked(GDTAdManager.appId, adPosId, null, isLast)
                ZybAdTracker.trackClick(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadSplashAd onADClicked")
            }

            override fun onADExposure() {
                adInteractionListener?.onADExposure(GDTAdManager.appId, adPosId, null, isLast)
                ZybAdTracker.trackShow(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadSplashAd onADExposure")
            }

            override fun onADLoaded(expireTimestamp: Long) {
                innerSortLoadListener?.loadStatus(true)
                adLoadStatusListener?.onADLoaded(GDTAdManager.appId, adPosId, null, isLast)
                ZybAdTracker.trackReturn(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log(
                    "gdt loadSplashAd onADLoaded"
                )
            }

            // Countdown ticks are ignored; nothing is forwarded.
            override fun onADTick(millisUntilFinished: Long) {

            }
        }
        // A new SplashAD is built on every load call, with fetchDelay as the fetch-and-show
        // timeout in ms (3000 by default).
        val splashAD =
            SplashAD(context, adPosId, mSplashADListener, fetchDelay)
        // isFullScreen picks the SDK's full-screen fetch or the normal fetch; both show into the
        // same container.
        if (isFullScreen) {
            splashAD.fetchFullScreenAndShowIn(splashViewContainer)
        } else {
            splashAD.fetchAndShowIn(splashViewContainer)
        }
        // Sizing runs after the fetch has started, and its changes are posted, so they apply on a
        // later pass of the view's message queue.
        setAdContainerSize(context, adWidth, adHeight, splashViewContainer)
        ZybAdTracker.trackRequest(GDTAdManager.appId, "gdt", adPosId, adTag)
        AdLogger.log("gdt loadSplashAd Request")
    }

    /**
     * 开屏广告View layout详细配置
     */
    private fun setAdContainerSize(
        context: Context,
        adWidth: Int?,
        adHeight: Int?,
        splashViewContainer: ViewGroup
    ) {
        // Each given dp value is converted to px; a null dimension keeps the existing layout
        // value, and with both null nothing is posted. For example, adWidth 360 with adHeight null
        // changes only the width.
        if (adWidth != null && adHeight == null) {
            splashViewContainer.post {
                splashViewContainer.layoutParams.width = DisplayUtils.dpToPx(context, adWidth.toFloat())
            }
        } else if (adWidth == null && adHeight != null) {
            splashViewContainer.post {
                splashViewContainer.layoutParams.height = DisplayUtils.dpToPx(context, adHeight.toFloat())
            }
        } else if (adWidth != null && adHeight != null) {
            splashViewContainer.post {
                splashViewContainer.layoutParams.also {
                    it.width = DisplayUtils.dpToPx(context, adWidth.toFloat())
                    it.height = DisplayUtils.dpToPx(context, adHeight.toFloat())
                }
            }
        }
    }

    override fun pageResume() {
        // Acts once per click: the flag is reset and the listener nulled, so a second resume does
        // nothing.
        if (isAdClicked) {
            isAdClicked = false
            // Calling the listener directly notifies the caller and tracks a close as if the SDK
            // had dismissed the ad.
            mSplashADListener?.onADDismissed()
            mSplashADListener = null
        }
    }

    override fun destroy() {
        // Only this loader's reference is cleared; the SplashAD built in load was given the same
        // listener object at construction.
        mSplashADListener = null
        AdLogger.log("gdt loadSplashAd destroy")
    }
}
