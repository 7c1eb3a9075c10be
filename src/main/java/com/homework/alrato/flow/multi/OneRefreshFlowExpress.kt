/*
 * Keeps one feed ad slot refreshing itself. Each request builds a fresh FlowAdController and loads
 * it, and every success or failure schedules the next load through a main-thread Handler delay
 * taken from the position's flushTime. Results reach host.adSpot only once per kind (first
 * success, first render, first exposure), while later refreshes replace the shown controller
 * silently. Failures are counted across both the load and render callbacks. The flags destroyed,
 * hasCallFailed and hasCallRenderFail stop all further scheduling, and destroy() removes pending
 * messages and the lifecycle observer.
 */
package com.homework.alrato.flow.multi

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.downgrade.AdFlowType
import app.data.AdEventData
import ad.flow2.AdFreeSpotListener
import ad.flow2.FlowAdController
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.model.AdPos
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect
import debug.DebugConfig

/**
 * Holds the refresh state for one host controller and ad position; host supplies the activity,
 * size, config, container and the adSpot listener that receives forwarded events.
 */
class OneRefreshFlowExpress(private val host: FlowAdController, private val adPos: AdPos) {

    /**
     * Set true just before loadAd and cleared by onAdLoaded and onExtraInfo; while it is true,
     * requestRefresh and scheduleRefresh return without acting, so only one load runs at a time.
     */
    @Volatile
    var loading = false

    /**
     * Terminal flags: once either is set, scheduling and requests stop, and the error callbacks
     * only log.
     */
    private var hasCallFailed = false
    private var hasCallRenderFail = false
    /**
     * Makes the first onExtraInfo the only one forwarded to adSpot.
     */
    private var hasCallSuccess = false
    /**
     * Also changes failure handling: after a first render, every failure just schedules the
     * regular delayed refresh and never ends the cycle.
     */
    private var hasRendered = false // 渲染成功过
    private var hasExposed = false
    /**
     * Read in onExtraInfo: when false, the next refresh is still scheduled but show() is skipped.
     */
    var showOnLoad = false // 加载完成，显示

    /**
     * Shared by onAdLoaded and onAdError and never reset; the first failure gives 1 (below 2,
     * immediate retry), and the second gives 2, which ends the cycle unless a render already
     * succeeded.
     */
    private var failCount = 0

    private var destroyed = false

    /**
     * Controller currently kept from a refresh; onAdRenderSuccess replaces it and destroys the
     * previous one, and destroy() releases it.
     */
    var renderedAd: FlowAdController? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Written from lifecycle callbacks after the first exposure; while true, requestRefresh
     * reschedules instead of loading.
     */
    @Volatile
    private var pageHidden = false

    /**
     * Bound to the main looper, so delayed refreshes run requestRefresh(false) on the main thread
     * with the full visibility checks.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0x2774 -> {
                    requestRefresh(false)
                }
            }
        }
    }

    // 创建一个广告View
    fun createAdView(defaultShow: Boolean): FlowAdController {
        // Assigned after construction so the callbacks below can destroy or show their own
        // controller instance.
        var adView: FlowAdController? = null

        val temp = FlowAdController(host.activity, object : AdFreeSpotListener {
            override fun showAdFreeDialog(adEventData: AdEventData?) {
                host.adSpot?.showAdFreeDialog(adEventData)
            }

            override fun onAdLoaded(error: AdError?) {
                // Handled as a failed load: the shared counter grows and the failed controller is
                // destroyed before deciding whether to retry.
                failCount++
                loading = false

                adView?.destroy()
                val hostM = host

                // Once the cycle has finished or been destroyed, nothing is forwarded and no retry
                // is scheduled.
                if (hasCallFailed || hasCallRenderFail || destroyed) {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logDebug("OneFlowExpress: 真结束了，不再发定时刷新")
                    }
                } else {
                    if (error?.code == "9927") {
                        // 错误码 9927 直接判定失败，不再刷新
                        hasCallFailed = true
                        hostM.adSpot?.onAdLoaded(error)
                        destroy(false)
                    } else if (hasRendered) {
                        // 渲染成功过
                        scheduleRefresh("渲染成功过下， 加载失败")
                    } else if (failCount < 2) {
                        // Immediate retry goes through requestRefresh(true), which skips the
                        // visibility checks.
                        scheduleRefresh("总失败次数 $failCount，加载失败", true)
                    } else {
                        // Second failure with no render so far: report it once and tear down
                        // without clearing the container.
                        hasCallFailed = true
                        hostM.adSpot?.onAdLoaded(error)
                        destroy(false)
                    }
                }
            }

            override fun onExtraInfo(map: AlraToExtraInfo) {
                if (destroyed) {
                    adView?.destroy()
                    return
                }

                // Cleared before scheduleRefresh, which otherwise returns early while loading is
                // true.
                loading = false
                if (!hasCallSuccess) {
                    hasCallSuccess = true
                    host.adSpot?.onExtraInfo(map)
                }
                // Scheduling happens before the show check, so the next refresh is queued even
                // when showing is skipped.
                scheduleRefresh("加载成功了")
                if (destroyed || !showOnLoad) {
                    return
                }

                adView?.show(host.activity)
            }

            override fun onAdError(error: AdError?) {
                // Render failures follow the same branches as onAdLoaded, with hasCallRenderFail
                // as the terminal flag.
                failCount++
                adView?.destroy()
                val hostM = host

                if (hasCallFailed || hasCallRenderFail || destroyed) {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logDebug("OneFlowExpress: 真结束了，不再发定时刷新")
                    }
                } else {
                    if (error?.code == "9927") {
                        // 错误码 9927 直接判定失败，不再刷新
                        hasCallRenderFail = true
                        hostM.adSpot?.onAdError(error)
                        destroy(false)
                    } else if (hasRendered) {
                        // 渲染成功过
                        scheduleRefresh("渲染成功过，渲染失败")
                    } else if (failCount < 2) {
                        scheduleRefresh("总失败次数 $failCount，渲染失败", true)
                    } else {
                        hasCallRenderFail = true
                        hostM.adSpot?.onAdError(AdError("-1", "10次展示失败，真失败了"))
                        destroy(false)
                    }
                }
            }

            override fun onAdClicked() {
                host.adSpot?.onAdClicked()
            }

            override fun onAdClose() {
                // Closing tears down with fromClose=true, which empties the container and forwards
                // onAdClose.
                destroy(true)
            }

            override fun onAdExposure() {
                val adSpotListener = host
                // Only the first exposure is forwarded and registers the lifecycle observer, so at
                // most one observer is added.
                if (hasExposed) {
                    return
                }
                hasExposed = true
                adSpotListener.adSpot?.onAdExposure()

                registerLifecycleForRefresh()
            }

            override fun onAdRenderSuccess(view: View?) {
                if (destroyed) {
                    adView?.destroy()
                    return
                }

                // Refresh controllers are created with defaultShow=false; each newly rendered one
                // replaces renderedAd and the old one is destroyed.
                if (!defaultShow) {
                    renderedAd?.destroy()
                    renderedAd = null
                    renderedAd = adView
                }

                if (!hasRendered) {
                    hasRendered = true
                    host.adSpot?.onAdRenderSuccess(view)
                }
            }

            override fun onVipAdFreeClick() {
            }

        })
        adView = temp

        val tag: FlowAdController = temp
        val res: FlowAdController = temp

        // Each new controller copies the host's size, config, container and loading flag, so
        // refreshes render into the same container.
        tag.width = host.width
        tag.height = host.height
        tag.setExpressConfig(host.config)
        tag.container = host.container
        tag.renderedFlag = host.loading
        tag.setState(AdFlowType.ONE)

        return res
    }

    // 页面前后台切换时记录可见状态
    private fun registerLifecycleForRefresh() {
        // Activities that are not lifecycle owners get no observer, so pageHidden stays false and
        // only the view checks gate refreshes.
        if (host.activity !is LifecycleOwner) {
            return
        }
        val owner = host.activity as? LifecycleOwner
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> pageHidden = false
                    Lifecycle.Event.ON_PAUSE -> pageHidden = true
                    else -> {
                    }
                }
            }
        }
        this.lifecycleObserver = lifecycleObserver
        owner?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Repeated calls return at once because of the destroyed flag. Pending refresh messages are
     * dropped first so no load starts after teardown, and adSpot is cleared so late callbacks
     * forward nothing.
     */
    fun destroy(fromClose: Boolean = false) {
        val observer: LifecycleEventObserver?

        try {
            if (destroyed) {
                return
            }

            destroyed = true
            mainHandler.removeCallbacksAndMessages(null)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress: 清除单图刷新")
            }

            observer = lifecycleObserver
            val hostM = host

            try {
                if (observer != null) {
                    val activity = hostM.activity
                    if (activity is LifecycleOwner) {
                        activity.lifecycle.removeObserver(observer)
                    }
                    lifecycleObserver = null
                }

                renderedAd?.destroy()
                renderedAd = null
                if (fromClose) {
                    hostM.container?.removeAllViews()
                    hostM.adSpot?.onAdClose()
                }
                hostM.adSpot = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * fromPageVisible=true comes only from immediate retries and skips the gates below. The
     * delayed path checks page state, window focus, visible area and shown state, and each failed
     * check schedules another delayed attempt instead of loading.
     */
    private fun requestRefresh(fromPageVisible: Boolean = false) {
        if (destroyed) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("OneFlowExpress：刷新 已经销毁 不再请求")
            }
            return
        }
        val hostM = host

        if (hasCallFailed || hasCallRenderFail) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress 不再定时请求 hasCallFailed : $hasCallFailed  hasCallRenderFail : $hasCallRenderFail")
            }
            return
        }
        if (loading) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress 正在加载中，不再重复加载")
            }
            return
        }

        if (!fromPageVisible) {
            if (pageHidden) {
                scheduleRefresh("页面不可见")
                return
            }

            val container = hostM.container

            if (container == null) {
                scheduleRefresh("视图无焦点")
                return
            } else if (!container.hasWindowFocus()) {
                scheduleRefresh("视图无焦点")
                return
            }
            val areaContainer = hostM.container
            if (areaContainer == null) {
                scheduleRefresh("视图无焦点")
                return
            }
            if (!AlraToUtils.hasVisibleArea(areaContainer)) {
                scheduleRefresh("视图无焦点")
                return
            }

            val shownContainer = hostM.container
            if (shownContainer == null || !AlraToUtils.isViewShown(shownContainer)) {
                scheduleRefresh("视图无焦点")
                return
            }
        }

        // A fresh controller is made for each refresh; loading is set before loadAd so schedule
        // calls during the load are ignored until a callback clears it.
        val adView = createAdView(false)
        loading = true
        adView.loadAd(adPos.adId)
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("OneFlowExpress： 刷新开始请求")
        }
    }

    private fun scheduleRefresh(reason: String, immediate: Boolean = false) {
        if (destroyed || hasCallRenderFail || hasCallFailed) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress: 真结束了，不再发定时刷新")
            }
            return
        }

        if (loading) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress: 正在加载中，不再重复发定时刷新")
            }
            return
        }

        // Keeps at most one refresh message pending by replacing any earlier one.
        mainHandler.removeMessages(0x2774)

        if (immediate) {
            requestRefresh(true)
            return
        }

        // flushTime is in seconds, so 1.5 becomes 1500 ms; a missing config, or a zero or negative
        // value, stops further scheduled refreshes.
        val flushTime = adPos.behavioralConfig?.flushTime ?: 0.0
        val millis = (flushTime * 1000).toLong()
        if (millis > 0) {
            mainHandler.sendEmptyMessageDelayed(0x2774, millis)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress: $reason 定时刷新：$millis ms后触发")
            }
        } else {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("OneFlowExpress: $reason 定时刷新：刷新时间为0 不刷了")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
