/*
 * Shows two feed ads side by side in one FrameLayout container, a main ad and a subsidiary ad, and
 * keeps swapping each one for a fresh ad on a timer. The companion create() gets a
 * DoubleExpressInfo from AdConfigManager. createExpress() copies its ids, sizes, container and
 * refresh delays into a new instance, and loadAds() starts the first load of both AlraToFlowSpot
 * objects. Each spot's listener sends load, render, click and exposure events into shared one-shot
 * flags and a shared failure counter, and passes them once to the caller's FlowExpressListener. It
 * then asks scheduleRefresh() to post a delayed message, and the main-looper Handler for that side
 * builds a replacement spot that takes the old one's place once it renders. destroy() stops both
 * timers and tears down every spot, and most methods first offer the call to PatchProxy.proxy and
 * skip their own body when that result isSupported.
 */
package com.homework.alrato.flow

import app.display2.DisplayUtils
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.homework.common.utils.INoProguard
import com.homework.alrato.flow.feedback.FeedbackDialogHelper
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.DoubleExpressInfo
import com.homework.alrato.util.ActionCallback
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import homework.mediation.core.manager.AdConfigManager

/**
 * Holds one live spot per side (mainSpot, subSpot) and, while a timed refresh is loading, one
 * pending replacement per side (mainRefreshSpot, subRefreshSpot). All of them report into the same
 * flags and counter below, so success or failure on either side affects both.
 */
class AlraToDoubleFlowExpress(adActivity: Activity?, adListener: FlowExpressListener?) {
    /**
     * Passed into every spot built here and to the close and feedback helpers. It may be null.
     */
    private var activity: Activity? = adActivity
    /**
     * Receives every outward event. destroy() sets it to null at the end, so clicks, exposures and
     * results that arrive afterwards reach no one.
     */
    private var listener: FlowExpressListener? = adListener
    /**
     * Defaults to muted. The value is kept here so each refresh spot built later gets the same
     * setting.
     */
    private var muteVoice = true

    /**
     * Stores the value for future refresh spots and pushes it to the current main and subsidiary
     * spots. A replacement spot picks up the stored value when a handler builds it.
     */
    fun setMuteVoice(muteVoice: Boolean) {
        // When PatchProxy.proxy reports isSupported, the call counts as handled there and this
        // method returns without touching any state. A Boolean argument is passed to it as the
        // byte 1 or 0. The same guard opens most methods below.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (muteVoice) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                26263,
                arrayOf(Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.muteVoice = muteVoice
        if (mainSpot != null) {
            mainSpot!!.setMuteVoice(muteVoice)
        }
        if (subSpot != null) {
            subSpot!!.setMuteVoice(muteVoice)
        }
    }

    /**
     * Position ids that createExpress() assigns directly, since they have no setters. loadAds()
     * and each refresh load with them, and the main id alone decides the onlyExpress flag used for
     * the close view.
     */
    private var mainAdPosId: String = ""
    private var subsidiaryAdPosId: String = ""
    /**
     * Every size setting follows one pattern: the setter stores the value for later refresh spots
     * and forwards it to whichever current spots exist. The value is not checked.
     */
    private var expressWidth = 0

    /**
     * createExpress() calls this right after construction, so the value reaches the initial spots
     * before loadAds() runs.
     */
    fun setExpressWidth(expressWidth: Int) {
        if (PatchProxy.proxy(
                arrayOf(expressWidth),
                this,
                changeQuickRedirect,
                false,
                26264,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.expressWidth = expressWidth
        if (mainSpot != null) {
            mainSpot!!.setExpressWidth(expressWidth)
        }
        if (subSpot != null) {
            subSpot!!.setExpressWidth(expressWidth)
        }
    }

    private var expressHeight = 0

    fun setExpressHeight(expressHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf(expressHeight),
                this,
                changeQuickRedirect,
                false,
                26265,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.expressHeight = expressHeight
        if (mainSpot != null) {
            mainSpot!!.setExpressHeight(expressHeight)
        }
        if (subSpot != null) {
            subSpot!!.setExpressHeight(expressHeight)
        }
    }

    /**
     * ylhWidth and ylhHeight are only passed on to the spots. This class never reads them for its
     * own layout.
     */
    private var ylhWidth = 0

    fun setYlhWidth(ylhWidth: Int) {
        if (PatchProxy.proxy(
                arrayOf(ylhWidth),
                this,
                changeQuickRedirect,
                false,
                26266,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.ylhWidth = ylhWidth
        if (mainSpot != null) {
            mainSpot!!.setYlhWidth(ylhWidth)
        }
        if (subSpot != null) {
            subSpot!!.setYlhWidth(ylhWidth)
        }
    }

    private var ylhHeight = 0

    fun setYlhHeight(ylhHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf(ylhHeight),
                this,
                changeQuickRedirect,
                false,
                26267,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.ylhHeight = ylhHeight
        if (mainSpot != null) {
            mainSpot!!.setYlhHeight(ylhHeight)
        }
        if (subSpot != null) {
            subSpot!!.setYlhHeight(ylhHeight)
        }
    }

    /**
     * containerWidth and containerHeight are also read by showAdView(). Once two ads share the
     * container, each gets half of dpToPx(containerWidth) and all of dpToPx(containerHeight).
     */
    private var containerWidth = 0

    fun setContainerWidth(containerWidth: Int) {
        if (PatchProxy.proxy(
                arrayOf(containerWidth),
                this,
                changeQuickRedirect,
                false,
                26268,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.containerWidth = containerWidth
        if (mainSpot != null) {
            mainSpot!!.setContainerWidth(containerWidth)
        }
        if (subSpot != null) {
            subSpot!!.setContainerWidth(containerWidth)
        }
    }

    private var containerHeight = 0

    fun setContainerHeight(containerHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf(containerHeight),
                this,
                changeQuickRedirect,
                false,
                26269,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.containerHeight = containerHeight
        if (mainSpot != null) {
            mainSpot!!.setContainerHeight(containerHeight)
        }
        if (subSpot != null) {
            subSpot!!.setContainerHeight(containerHeight)
        }
    }

    /**
     * The view both ads go into. showAdView() requires it to be a FrameLayout and logs and gives
     * up otherwise. destroy() sets it to null, and the refresh handlers treat a null container as
     * visible.
     */
    private var adContainer: ViewGroup? = null

    /**
     * Stores the container and gives it to the current spots. Later refresh spots get it through
     * the stored field. Calling this after destroy() stores the view, but isClosed still blocks
     * all display.
     */
    fun setAdContainer(adContainer: ViewGroup?) {
        if (PatchProxy.proxy(
                arrayOf(adContainer),
                this,
                changeQuickRedirect,
                false,
                26262,
                arrayOf(ViewGroup::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.adContainer = adContainer
        if (mainSpot != null) {
            mainSpot!!.setAdContainer(adContainer)
        }
        if (subSpot != null) {
            subSpot!!.setAdContainer(adContainer)
        }
    }

    /**
     * Records which children of the container belong to this instance and whether each has had its
     * half-width layout. LinkedHashMap keeps insertion order, so showAdView() adjusts views in the
     * order they were first shown. Any child that is not in this map and not tagged strip is
     * removed on the next show.
     */
    private val adViewStates: MutableMap<View, AdViewState> =
        LinkedHashMap()
    /**
     * createExpress() sets this to call release(). keepContainerCallback sets keepContainer, so
     * destroy() leaves the container's views in place.
     */
    var destroyCallback: ActionCallback? = null
    var keepContainerCallback: ActionCallback? = null
    /**
     * One Handler per side, both on the main looper and both using the WHAT code. Because they are
     * separate, hasMessages() and removeMessages() can act on one side without touching the other.
     */
    private val mainRefreshHandler: Handler
    private val subRefreshHandler: Handler
    /**
     * A replacement spot being loaded by a timed refresh. On render success it moves into mainSpot
     * or subSpot and this field goes back to null. A non-null value therefore means the latest
     * refresh spot has not rendered.
     */
    private var mainRefreshSpot: AlraToFlowSpot? = null
    private var subRefreshSpot: AlraToFlowSpot? = null
    /**
     * The spot whose ad is shown for each side. It is replaced by the refresh spot once that
     * renders, and the old spot is destroyed.
     */
    private var mainSpot: AlraToFlowSpot? = null
    private var subSpot: AlraToFlowSpot? = null
    /**
     * Refresh delays in milliseconds, set by createExpress() as config values times 1000.
     * scheduleRefresh() posts nothing while a value is below 3000.
     */
    private var mainFlushTime: Long = 0
    private var subFlushTime: Long = 0
    /**
     * These flags are shared by both sides. hasCallExtraInfo and hasRendered record the first load
     * success and the first render success, so the caller hears each only once. hasCallFailed and
     * hasCallRenderFail are terminal: they stop display, retries and refreshes on both sides.
     */
    private var hasCallExtraInfo = false
    private var hasCallFailed = false
    /**
     * Counts load and render failures from every spot (main, subsidiary and refreshes alike) and
     * is never reset. It only matters before the first success, where it decides between retrying
     * and giving up.
     */
    private var callCount = 0
    /**
     * When true, destroy() skips removeAllViews() on the container.
     */
    var keepContainer = false
    /**
     * Set once by destroy(). After that no ad is shown and no refresh is posted, and a second
     * destroy() only clears the map and messages again.
     */
    private var isClosed = false
    private var hasRendered = false
    private var hasExposed = false
    private var hasCallRenderFail = false
    /**
     * Starts the first load of both initial spots. Call it after createExpress() has set ids,
     * sizes and the container, because the spots load with whatever was set before. Results come
     * back through the listeners built in init. Both log lines run even when a spot is null.
     */
    fun loadAds() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26260,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (mainSpot != null) {
            mainSpot!!.load(mainAdPosId)
        }
        AlraToLog.logDebug("AlraToDoubleFlowExpress： 开始加载主广告 ： $mainAdPosId")
        if (subSpot != null) {
            subSpot!!.load(subsidiaryAdPosId)
        }
        AlraToLog.logDebug("AlraToDoubleFlowExpress： 开始加载副广告 ：$subsidiaryAdPosId")
    }

    /**
     * isMain is nullable. showAdView() treats only true as main (START gravity), while false and
     * null both get END. isHalf becomes true once the view has its half-width params, so later
     * passes skip it, unless the same view is shown again, which replaces its state with a fresh
     * one.
     */
    data class AdViewState(val isMain: Boolean?, var isHalf: Boolean = false) : INoProguard


    /******************************** 单条广告的相关方法  */
    private fun showAdView(adView: View?, isMain: Boolean?) {
        // Puts a rendered ad view into the FrameLayout container. When another view is already
        // there, it splits the space so the main ad sits at START and the subsidiary at END.
        // Nothing happens after a terminal failure or close. Any exception is printed and
        // swallowed so a layout problem never reaches the spot's callback.
        if (PatchProxy.proxy(
                arrayOf(adView, isMain),
                this,
                changeQuickRedirect,
                false,
                26270,
                arrayOf(View::class.java, Boolean::class.javaObjectType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            if (hasCallFailed || hasCallRenderFail || isClosed) {
                return
            }
            if (adContainer == null) {
                AlraToLog.logError("AlraToDoubleFlowExpress： adContainer 不存在，请先调用setAdContainer() 方法设置adContainer")
                return
            }
            if (adContainer !is FrameLayout) {
                AlraToLog.logError("AlraToDoubleFlowExpress ： adContainer 不是FrameLayout不兼容")
                return
            }

            if (adView == null) {
                AlraToLog.logError("AlraToDoubleFlowExpress： adView 不存在")
                return
            }

            // The view is registered before pruning, so the loop below keeps it if it is already a
            // child and the half-width pass includes it.
            adViewStates[adView] = AdViewState(isMain)
            val adViewGroup = adContainer as FrameLayout
            val childCount = adViewGroup.childCount
            // 倒序遍历，移除子View时不会跳过后面的子View
            for (i in childCount - 1 downTo 0) {
                val child = adViewGroup.getChildAt(i)
                // A child survives only if it is tagged strip or registered in adViewStates. The
                // view of a replaced spot was unregistered before this call, so it is dropped
                // here.
                if ("strip" != child?.tag && !adViewStates.containsKey(child)) {
                    adViewGroup.removeView(child)
                }
            }
            // A view can have only one parent, and addView() throws for a view that still has one,
            // so adView is detached first.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            // The container is made visible on every show, so a container the caller had hidden
            // appears as soon as any ad renders.
            adViewGroup.visibility = View.VISIBLE
            // The count is taken after pruning and before adding, and it includes strip-tagged
            // views. With only the other side's ad left, the count is 1 and the new view keeps its
            // own layout params. With a strip view plus the other ad, the count is 2 and the
            // half-width pass runs.
            if (adViewGroup.childCount <= 1) {
                adViewGroup.addView(adView)
            } else {
                //需要判断view管理集合内是否有之前的数据，有的话加gravity，half，设置布局
                adViewGroup.addView(adView)
                // Every registered view that is not yet halved gets new params, including the view
                // just added. Integer division rounds down: if dpToPx returns 1081 for the
                // container width, each half is 540 px.
                for ((addedView) in adViewStates) {
                    // Skips views already resized, so each registered view gets its params at most
                    // once per registration.
                    if (adViewStates[addedView] == null || adViewStates[addedView]!!.isHalf) continue
                    val params = FrameLayout.LayoutParams(
                        DisplayUtils.dpToPx(containerWidth.toFloat()) / 2, DisplayUtils.dpToPx(
                            containerHeight.toFloat()
                        )
                    )
                    // The main ad is pinned to the start edge; a false or null isMain goes to the
                    // end edge.
                    if (adViewStates[addedView]?.isMain == true) {
                        params.gravity = Gravity.START
                    } else {
                        params.gravity = Gravity.END
                    }
                    addedView.layoutParams = params
                    //如果是优量汇，也需要设置
                    if (addedView.tag == "ylhAdContainer") {
                        // For a view tagged ylhAdContainer that has children, the descendant
                        // tagged ylhAdView gets the same params, so the inner view matches its
                        // half-size slot.
                        if ((addedView as ViewGroup).childCount >= 1) {
                            val ylhAdView = addedView.findViewWithTag<ViewGroup>("ylhAdView")
                            if (ylhAdView != null) {
                                ylhAdView.layoutParams = params
                            }
                        }
                    }
                    // Marked so the next show leaves this view's params alone.
                    adViewStates[addedView]?.isHalf = true
                }
            }
            // The close and feedback controls are bound again after each successful show, against
            // the current container.
            showFeedbackAd()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the container to FlowCloseViewHelper with two actions. The first closes at once
     * through destroy(true). The second shows the feedback dialog for the current codePos and
     * destroys when the dialog calls back. Both use destroy(true), so spots report close and the
     * listener gets onAdClose().
     */
    private fun showFeedbackAd() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26271,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Looked up with the main position id only. The subsidiary id plays no part in how the
        // close view is bound.
        val onlyExpress = AdConfigManager.getInstance().isOnlyExpress(mainAdPosId)
        FlowCloseViewHelper.bindCloseView(
            adPos,
            mainAdPosId,
            adContainer,
            activity,
            listener,
            1,
            {
                destroy(true)
            },
            {
                // codePos is read when the action runs, not when it is bound, so it reflects
                // whichever spot is main at that moment. If there is no code position, no dialog
                // appears and nothing is destroyed.
                val pos = codePos
                if (pos != null) {
                    FeedbackDialogHelper.show(
                        activity,
                        pos.feedBackModel
                    ) {
                        destroy(
                            true
                        )
                    }
                }
            },
            onlyExpress
        )
    }

    /**
     * Passes only the first exposure from any spot (main, subsidiary or refresh) to the caller.
     * Later exposures are dropped.
     */
    private fun notifyExposure() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26277,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!hasExposed) {
            hasExposed = true
            if (listener != null) {
                listener!!.onAdExposure()
            }
        }
    }

    /**
     * Called from every onAdLoadFail callback, after callCount has been raised. Before the first
     * success it retries through scheduleRefresh() until callCount reaches MAX_CALL_COUNT, then
     * fails for good. After any success, a failure just waits for the next refresh. Example: the
     * tenth combined failure brings callCount to 10, 10 < 10 is false, so hasCallFailed is set and
     * onAdLoadFail fires once.
     */
    private fun onAdLoaded(
        isMain: Boolean,
        ad: AdError?
    ) {
        if (PatchProxy.proxy(
                arrayOf((if (isMain) 1 else 0).toByte(), ad),
                this,
                changeQuickRedirect,
                false,
                26274,
                arrayOf(Boolean::class.java, AdError::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (hasCallFailed || hasCallRenderFail || isClosed) {
            return
        }
        // Success here means onAdLoadSuccess or onAdRenderSuccess has already gone to the caller.
        if (!hasCallExtraInfo && !hasRendered) {
            // The retry only happens if this side's flush time is at least 3000 ms. Otherwise
            // nothing is posted and the side stays idle until another event arrives.
            if (callCount < MAX_CALL_COUNT) {
                scheduleRefresh(isMain, "未成功且未失败情况下，加载失败")
            } else {
                hasCallFailed = true
                if (listener != null) {
                    listener!!.onAdLoadFail(ad)
                }
            }
        } else {
            scheduleRefresh(isMain, "成功大前提下， 加载失败")
        }
    }

    /**
     * Sends onAdLoadSuccess once, carrying the info from whichever spot loads first. Later loads
     * still go on to show() in their own listeners.
     */
    private fun notifyExtraInfo(info: AlraToExtraInfo) {
        if (PatchProxy.proxy(
                arrayOf(info),
                this,
                changeQuickRedirect,
                false,
                26273,
                arrayOf(AlraToExtraInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!hasCallExtraInfo) {
            hasCallExtraInfo = true
            if (listener != null) {
                listener!!.onAdLoadSuccess(info)
            }
        }
    }

    /**
     * Works like onAdLoaded() for render failures and shares the same callCount, so load and
     * render failures together count toward the limit. Reaching the limit sets hasCallRenderFail
     * and reports onAdRenderFail once.
     */
    private fun onRenderFailed(isMain: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isMain) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                26276,
                arrayOf(Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (hasCallFailed || hasCallRenderFail || isClosed) {
            return
        }
        if (!hasCallExtraInfo && !hasRendered) {
            if (callCount < MAX_CALL_COUNT) {
                scheduleRefresh(isMain, "未成功且未失败情况下，渲染失败")
            } else {
                hasCallRenderFail = true
                if (listener != null) {
                    listener!!.onAdRenderFail()
                }
            }
        } else {
            scheduleRefresh(isMain, "成功大前提下，渲染失败")
        }
    }

    /**
     * Sends onAdRenderSuccess for the first rendered view only. It then always asks for the next
     * refresh of the same side, and that request is what keeps the rotation going after each new
     * ad.
     */
    private fun onRenderSuccess(
        adView: View,
        isMain: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf(adView, (if (isMain) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                26275,
                arrayOf(View::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!hasRendered) {
            hasRendered = true
            if (listener != null) {
                listener!!.onAdRenderSuccess(adView)
            }
        }
        //刷新
        scheduleRefresh(isMain, "渲染成功")
    }

    /** 摧毁  */
    private fun destroy(isCallback: Boolean) {
        // Tears everything down. isCallback is true for the close and feedback actions and false
        // for release(), and only when it is true are reportClose() calls made and onAdClose()
        // sent. The map and pending messages are cleared on every call; the rest runs only on the
        // first.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isCallback) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                26272,
                arrayOf(Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AlraToLog.logDebug("AlraToDoubleFlowExpress: " + "摧毁")
        adViewStates.clear()
        // Removing WHAT messages from both handlers stops any refresh that has not started. A
        // refresh spot that is already loading is dealt with below.
        mainRefreshHandler.removeMessages(WHAT)
        subRefreshHandler.removeMessages(WHAT)
        AlraToLog.logDebug("AlraToDoubleFlowExpress: " + "清除定时刷新任务")
        if (!isClosed) {
            isClosed = true
            // When mainSpot equals mainRefreshSpot, as when both are null, only mainSpot is
            // handled, so one spot is never reported or destroyed twice. Otherwise each existing
            // spot on this side is reported, if isCallback is true, and then destroyed.
            if (mainSpot == mainRefreshSpot) {
                if (isCallback && mainSpot != null) {
                    mainSpot!!.reportClose()
                }
                mainSpot?.destroy()
            } else {
                if (isCallback) {
                    if (mainSpot != null) mainSpot!!.reportClose()
                    mainRefreshSpot?.reportClose()
                }
                mainSpot?.destroy()
                mainRefreshSpot?.destroy()
            }
            // The subsidiary side follows the same rule with subSpot and subRefreshSpot.
            if (subSpot == subRefreshSpot) {
                if (isCallback && subSpot != null) {
                    subSpot!!.reportClose()
                }
                subSpot?.destroy()
            } else {
                if (isCallback) {
                    subSpot?.reportClose()
                    subRefreshSpot?.reportClose()
                }
                subSpot?.destroy()
                subRefreshSpot?.destroy()
            }
            // Views are removed unless keepContainer is set. The reference is dropped either way,
            // so a later showAdView() would also stop at its null check.
            if (!keepContainer) {
                adContainer?.removeAllViews()
            }
            adContainer = null
            if (isCallback) {
                listener?.onAdClose()
            }
            // Cleared last so that onAdClose() above still reaches the caller.
            listener = null
        }
    }

    /** 释放广告  */
    fun release() {
        // Teardown for the owner: the same cleanup as the close action, but with no reportClose()
        // and no onAdClose(). createExpress() wires destroyCallback to this.
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26261,
                arrayOfNulls(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        destroy(false)
    }

    /******************************* Handler 自动刷新  */
    private fun scheduleRefresh(
        isMain: Boolean,
        after: String
    ) {
        // Posts a delayed WHAT message on the side's handler, using that side's flush time as the
        // delay. The reason string only goes to the log. hasMessages() keeps at most one pending
        // refresh per side: if a main render success and a main load failure both arrive, the
        // second call posts nothing.
        if (PatchProxy.proxy(
                arrayOf((if (isMain) 1 else 0).toByte(), after),
                this,
                changeQuickRedirect,
                false,
                26278,
                arrayOf(Boolean::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Once closed or terminally failed, no side gets another refresh, whatever the reason.
        if (isClosed || hasCallRenderFail || hasCallFailed) {
            AlraToLog.logDebug("AlraToDoubleFlowExpress: " + "真结束了，不再发定时刷新")
            return
        }
        if (isMain) {
            // A config value of 5 becomes 5000 ms and a message is posted. A value of 2 becomes
            // 2000 ms, below the 3000 ms floor, so no refresh is posted for this side.
            if (!mainRefreshHandler.hasMessages(WHAT) && mainFlushTime >= 3000) {
                mainRefreshHandler.sendEmptyMessageDelayed(
                    WHAT,
                    mainFlushTime
                )
                AlraToLog.logDebug("AlraToDoubleFlowExpress: " + "主广告 理由：" + after + " 定时刷新：" + mainFlushTime + " ms" + "后触发")
            }
        } else {
            if (!subRefreshHandler.hasMessages(WHAT) && subFlushTime >= 3000) {
                subRefreshHandler.sendEmptyMessageDelayed(
                    WHAT,
                    subFlushTime
                )
                AlraToLog.logDebug("AlraToDoubleFlowExpress: " + "副广告 理由：" + after + " 定时刷新：" + subFlushTime + " ms" + "后触发")
            } else {
                // Logged whenever the subsidiary side posts nothing, whether a message is already
                // pending or the delay is too short. The main side has no such log.
                AlraToLog.logInfo("AlraToDoubleFlowExpress: 副广告 刷新时间：$subFlushTime")
            }
        }
    }

    /** 获取广告位  */
    private val adPos: AdPos?
        private get() {
            // The position for the close view, taken only from mainSpot's context. It is null when
            // mainSpot, its context or its position is missing. When PatchProxy handles the call,
            // its result is returned instead.
            val result = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26280,
                arrayOfNulls(0),
                AdPos::class.java
            )
            if (result.isSupported) {
                return result.result as AdPos?
            }
            return when {
                mainSpot != null -> {
                    mainSpot!!.getAdContext()?.getAdPos()
                }
                else -> {
                    null
                }
            }
        }

    /** 获取codpos  */
    private val codePos: CodePos?
        private get() {
            // Prefers mainSpot's loaded ad and falls back to mainRefreshSpot only when mainSpot
            // itself is null. A non-null mainSpot with no loaded ad gives null without trying the
            // fallback.
            val result = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                26279,
                arrayOfNulls(0),
                CodePos::class.java
            )
            if (result.isSupported) {
                return result.result as CodePos?
            }
            return when {
                mainSpot != null -> {
                    mainSpot!!.getAdContext()?.getLoadedAd()?.codePos
                }
                mainRefreshSpot != null -> {
                    mainRefreshSpot!!.getAdContext()?.getLoadedAd()?.codePos
                }
                else -> {
                    null
                }
            }
        }

    companion object {
        /**
         * Message code shared by both refresh handlers. handleMessage() ignores any other code.
         */
        private const val WHAT = 10098
        /**
         * The limit on combined failures before the first success; see onAdLoaded().
         */
        private const val MAX_CALL_COUNT = 10

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 生成广告
         */
        fun create(spot: AlraToFlowSpot): AlraToDoubleFlowExpress? {
            // Builds an instance for a spot, or returns null. A spot already marked as in a double
            // flow gets null. Every spot built here is marked with setInDoubleFlow(true), so none
            // of them ever yields another instance through this method. For other spots
            // AdConfigManager decides through getDoubleExpressInfo(), and a null info also gives
            // null.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(spot),
                this,
                changeQuickRedirect,
                false,
                26307,
                arrayOf<Class<*>>(AlraToFlowSpot::class.java),
                AlraToDoubleFlowExpress::class.java
            )
            if (result.isSupported) {
                return result.result as AlraToDoubleFlowExpress?
            }
            if (spot.isInDoubleFlow()) {
                AlraToLog.logInfo("AlraToDoubleFlowExpress: 避免递归 不构造")
                return null
            }
            val info = AdConfigManager.getInstance().getDoubleExpressInfo(spot)
            var express: AlraToDoubleFlowExpress? = null
            if (info != null) {
                AlraToLog.logInfo("AlraToDoubleFlowExpress: 构造")
                express = createExpress(info)
            } else {
                AlraToLog.logInfo("AlraToDoubleFlowExpress: 不构造")
            }
            return express
        }

        private fun createExpress(info: DoubleExpressInfo): AlraToDoubleFlowExpress {
            // Order matters here. The constructor builds the initial spots first, so the setters
            // that follow reach those spots as well as storing values for refreshes. loadAds() is
            // not called here; the caller starts loading.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(info),
                this,
                changeQuickRedirect,
                false,
                26308,
                arrayOf<Class<*>>(DoubleExpressInfo::class.java),
                AlraToDoubleFlowExpress::class.java
            )
            if (result.isSupported) {
                return result.result as AlraToDoubleFlowExpress
            }
            val express = AlraToDoubleFlowExpress(info.activity, info.listener)
            express.mainAdPosId = info.adMainPosId
            express.subsidiaryAdPosId = info.adSubsidiaryPosId
            express.setMuteVoice(info.muteVoice)
            express.setExpressWidth(info.expressWidth)
            express.setExpressHeight(info.expressHeight)
            express.setYlhWidth(info.ylhWidth)
            express.setYlhHeight(info.ylhHeight)
            express.setContainerWidth(info.containerWidth)
            express.setContainerHeight(info.containerHeight)
            express.setAdContainer(info.adContainer)
            // Config times are multiplied by 1000 to give Handler delays in milliseconds; for
            // example, 30 becomes 30000.
            express.mainFlushTime = (info.mainFlushTime * 1000).toLong()
            express.subFlushTime = (info.subsidiaryFlushTime * 1000).toLong()
            // Both callbacks capture this instance. The first runs the silent release(); the
            // second only sets keepContainer, which takes effect at the next destroy().
            express.destroyCallback = ActionCallback { express.release() }
            express.keepContainerCallback = ActionCallback { express.keepContainer = true }
            return express
        }
    }
    /******************************** 构造方法  */
    init {
        // Runs one timed refresh of the main side on the main thread. It checks the close and
        // terminal flags, postpones while the container lacks window focus, and otherwise builds
        // and loads a new spot that replaces mainSpot once it renders.
        mainRefreshHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (PatchProxy.proxy(
                        arrayOf(msg),
                        this,
                        changeQuickRedirect,
                        false,
                        26317,
                        arrayOf(Message::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.handleMessage(msg)
                if (msg.what != WHAT) {
                    return
                }
                if (isClosed) {
                    AlraToLog.logInfo("AlraToDoubleFlowExpress： 主刷新 已经关闭 不再请求")
                    return
                }
                if (hasCallFailed || hasCallRenderFail) {
                    AlraToLog.logDebug("AlraToDoubleFlowExpress： 主刷新 初始状态失败 不再定时请求" + "hasCallFailed : " + hasCallFailed + "  hasCallRenderFail : " + hasCallRenderFail)
                    return
                }
                // Lack of window focus is taken as not visible, so the refresh is pushed back by
                // another mainFlushTime instead of loading. The message being handled is no longer
                // queued, so hasMessages() lets scheduleRefresh() post again. A null container
                // skips this check and loads.
                if (adContainer != null && !adContainer!!.hasWindowFocus()) {
                    //处于不可见状态，不请求广告
                    scheduleRefresh(true, "视图无焦点")
                    return
                }
                try {
                    // A previous refresh spot that never rendered is destroyed before it is
                    // replaced, so at most one replacement per side is loading.
                    mainRefreshSpot?.destroy()
                    mainRefreshSpot = AlraToFlowSpot(
                        activity,
                        object : FlowExpressListener {
                            override fun onAdLoadFail(ad: AdError?) {
                                if (PatchProxy.proxy(
                                        arrayOf(ad),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26323,
                                        arrayOf(AdError::class.java),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Refresh failures raise the same shared counter. This matters
                                // only while nothing has succeeded yet.
                                callCount++
                                onAdLoaded(true, ad)
                            }

                            override fun onAdRenderFail() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26318,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                callCount++
                                onRenderFailed(true)
                            }

                            override fun onAdRenderSuccess(adView: View) {
                                if (PatchProxy.proxy(
                                        arrayOf(adView),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26319,
                                        arrayOf(View::class.java),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // The old main spot is destroyed and its view unregistered before
                                // showAdView(), so the pruning loop there removes the old view
                                // from the container.
                                if (mainSpot != null) {
                                    mainSpot!!.destroy()
                                    adViewStates.remove(
                                        mainSpot!!.getAdView()
                                    )
                                }
                                // The refresh spot becomes the main spot. Clearing mainRefreshSpot
                                // means the next destroy() or refresh sees no pending replacement.
                                mainSpot = mainRefreshSpot
                                mainRefreshSpot = null
                                // The view is placed before onRenderSuccess(). If this is the
                                // first render, the caller hears of it only after the view is in
                                // place, and onRenderSuccess() then queues the next main refresh.
                                showAdView(adView, true)
                                onRenderSuccess(adView, true)
                            }

                            override fun onAdLoadStart() {}
                            override fun onAdLoadSuccess(info: AlraToExtraInfo) {
                                if (PatchProxy.proxy(
                                        arrayOf(info),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26320,
                                        arrayOf(
                                            AlraToExtraInfo::class.java
                                        ),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Load success goes to the one-shot notifyExtraInfo() and then
                                // starts showing the refresh spot. Its render result comes back
                                // through onAdRenderSuccess above.
                                this@AlraToDoubleFlowExpress.notifyExtraInfo(info)
                                if (mainRefreshSpot != null) {
                                    mainRefreshSpot!!.show(activity)
                                }
                            }

                            override fun onAdClicked() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26322,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Clicks are forwarded every time, with no one-shot flag, as long
                                // as the listener is still set.
                                if (listener != null) {
                                    listener!!.onAdClicked()
                                }
                            }

                            override fun onAdExposure() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26321,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                this@AlraToDoubleFlowExpress.notifyExposure()
                            }

                            // Close events from spots are not forwarded. This class sends
                            // onAdClose() only from destroy(true).
                            override fun onAdClose() {}
                        })
                    // Copies every stored setting so the replacement matches the shown ad, marks
                    // it as in a double flow, and loads with the main position id. Any exception
                    // while building or loading is swallowed, and nothing in that path posts
                    // another refresh for this side.
                    mainRefreshSpot?.setMuteVoice(muteVoice)
                    mainRefreshSpot?.setExpressWidth(expressWidth)
                    mainRefreshSpot?.setExpressHeight(expressHeight)
                    mainRefreshSpot?.setYlhWidth(ylhWidth)
                    mainRefreshSpot?.setYlhHeight(ylhHeight)
                    mainRefreshSpot?.setContainerWidth(containerWidth)
                    mainRefreshSpot?.setContainerHeight(containerHeight)
                    mainRefreshSpot?.setAdContainer(adContainer)
                    mainRefreshSpot?.setInDoubleFlow(true)
                    mainRefreshSpot?.load(mainAdPosId)
                    AlraToLog.logDebug("AlraToDoubleFlowExpress： 主刷新正式开始请求")
                } catch (ignored: Throwable) {
                }
            }
        }
        // Same steps as the main handler, applied to subSpot, subRefreshSpot, subFlushTime and the
        // subsidiary position id.
        subRefreshHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (PatchProxy.proxy(
                        arrayOf(msg),
                        this,
                        changeQuickRedirect,
                        false,
                        26324,
                        arrayOf(Message::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.handleMessage(msg)
                if (msg.what != WHAT) {
                    return
                }
                if (isClosed) {
                    AlraToLog.logInfo("AlraToDoubleFlowExpress： 副刷新 已经关闭 不再请求")
                    return
                }
                if (hasCallFailed || hasCallRenderFail) {
                    AlraToLog.logDebug("AlraToDoubleFlowExpress： 副刷新 初始状态失败 不再定时请求" + "hasCallFailed : " + hasCallFailed + "  hasCallRenderFail : " + hasCallRenderFail)
                    return
                }
                // As on the main side, a container without window focus defers the refresh by
                // another subFlushTime, and a null container loads anyway.
                if (adContainer != null && !adContainer!!.hasWindowFocus()) {
                    //处于不可见状态，不请求广告
                    scheduleRefresh(false, "视图无焦点")
                    return
                }
                try {
                    subRefreshSpot?.destroy()
                    subRefreshSpot = AlraToFlowSpot(
                        activity,
                        object : FlowExpressListener {
                            override fun onAdLoadFail(ad: AdError?) {
                                if (PatchProxy.proxy(
                                        arrayOf(ad),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26330,
                                        arrayOf(AdError::class.java),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Subsidiary refresh failures share callCount with every other
                                // spot.
                                callCount++
                                onAdLoaded(false, ad)
                            }

                            override fun onAdRenderFail() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26325,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                callCount++
                                onRenderFailed(false)
                            }

                            override fun onAdRenderSuccess(adView: View) {
                                if (PatchProxy.proxy(
                                        arrayOf(adView),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26326,
                                        arrayOf(View::class.java),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Here the old view is unregistered before its spot is destroyed.
                                // Either way, showAdView() then prunes it from the container.
                                if (subSpot != null) {
                                    adViewStates.remove(
                                        subSpot!!.getAdView()
                                    )
                                    subSpot!!.destroy()
                                }
                                // The refresh spot becomes the subsidiary spot, and the pending
                                // field is cleared.
                                subSpot = subRefreshSpot
                                subRefreshSpot = null
                                showAdView(adView, false)
                                onRenderSuccess(adView, false)
                            }

                            override fun onAdLoadStart() {}
                            override fun onAdLoadSuccess(info: AlraToExtraInfo) {
                                if (PatchProxy.proxy(
                                        arrayOf(info),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26327,
                                        arrayOf(
                                            AlraToExtraInfo::class.java
                                        ),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // The one-shot load notice is shared with the main side, so this
                                // reaches the caller only if no other spot loaded first.
                                this@AlraToDoubleFlowExpress.notifyExtraInfo(info)
                                if (subRefreshSpot != null) {
                                    subRefreshSpot!!.show(activity)
                                }
                            }

                            override fun onAdClicked() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26329,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                if (listener != null) {
                                    listener!!.onAdClicked()
                                }
                            }

                            override fun onAdExposure() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls(0),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        26328,
                                        arrayOfNulls(0),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                this@AlraToDoubleFlowExpress.notifyExposure()
                            }

                            override fun onAdClose() {}
                        })
                    subRefreshSpot?.setMuteVoice(muteVoice)
                    subRefreshSpot?.setExpressWidth(expressWidth)
                    subRefreshSpot?.setExpressHeight(expressHeight)
                    subRefreshSpot?.setYlhWidth(ylhWidth)
                    subRefreshSpot?.setYlhHeight(ylhHeight)
                    subRefreshSpot?.setContainerWidth(containerWidth)
                    subRefreshSpot?.setContainerHeight(containerHeight)
                    subRefreshSpot?.setAdContainer(adContainer)
                    subRefreshSpot?.setInDoubleFlow(true)
                    // Loads with the subsidiary id; the main handler uses mainAdPosId instead.
                    subRefreshSpot?.load(subsidiaryAdPosId)
                    AlraToLog.logDebug("AlraToDoubleFlowExpress： 副刷新正式开始请求")
                } catch (ignored: Throwable) {
                }
            }
        }
        // The initial spots are built last in init, after both handlers exist, because their
        // callbacks reach scheduleRefresh() and destroy(), which use the handlers. These spots
        // load nothing until loadAds(). An exception here leaves mainSpot or subSpot null, and
        // every setter and loadAds() skip a null spot.
        try {
            mainSpot = AlraToFlowSpot(this.activity, object : FlowExpressListener {
                override fun onAdLoadFail(ad: AdError?) {
                    if (PatchProxy.proxy(
                            arrayOf(ad),
                            this,
                            changeQuickRedirect,
                            false,
                            26295,
                            arrayOf(AdError::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Failures of the initial main spot start the shared count that decides
                    // between retrying and giving up.
                    callCount++
                    onAdLoaded(true, ad)
                }

                override fun onAdRenderFail() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26290,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    callCount++
                    onRenderFailed(true)
                }

                override fun onAdRenderSuccess(adView: View) {
                    if (PatchProxy.proxy(
                            arrayOf(adView),
                            this,
                            changeQuickRedirect,
                            false,
                            26291,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Initial render: there is nothing to swap, so the view is shown and the first
                    // main refresh is queued.
                    showAdView(adView, true)
                    onRenderSuccess(adView, true)
                }

                override fun onAdLoadStart() {}
                override fun onAdLoadSuccess(info: AlraToExtraInfo) {
                    if (PatchProxy.proxy(
                            arrayOf(info),
                            this,
                            changeQuickRedirect,
                            false,
                            26292,
                            arrayOf(AlraToExtraInfo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The initial spot is shown as soon as its load succeeds. mainSpot is read at
                    // call time, so a spot already swapped in by a refresh would be the one shown.
                    this@AlraToDoubleFlowExpress.notifyExtraInfo(info)
                    if (mainSpot != null) {
                        mainSpot!!.show(activity)
                    }
                }

                override fun onAdClicked() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26294,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    if (listener != null) {
                        listener!!.onAdClicked()
                    }
                }

                override fun onAdExposure() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26293,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    this@AlraToDoubleFlowExpress.notifyExposure()
                }

                override fun onAdClose() {}
            })
            // Marked as in a double flow, so create() returns null for this spot.
            mainSpot?.setInDoubleFlow(true)
            subSpot = AlraToFlowSpot(this.activity, object : FlowExpressListener {
                override fun onAdLoadFail(ad: AdError?) {
                    if (PatchProxy.proxy(
                            arrayOf(ad),
                            this,
                            changeQuickRedirect,
                            false,
                            26301,
                            arrayOf(AdError::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    callCount++
                    onAdLoaded(false, ad)
                }

                override fun onAdRenderFail() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26296,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    callCount++
                    onRenderFailed(false)
                }

                override fun onAdRenderSuccess(adView: View) {
                    if (PatchProxy.proxy(
                            arrayOf(adView),
                            this,
                            changeQuickRedirect,
                            false,
                            26297,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Initial subsidiary render: shown beside the main ad if that is already in
                    // the container, then the first subsidiary refresh is queued.
                    showAdView(adView, false)
                    onRenderSuccess(adView, false)
                }

                override fun onAdLoadStart() {}
                override fun onAdLoadSuccess(info: AlraToExtraInfo) {
                    if (PatchProxy.proxy(
                            arrayOf(info),
                            this,
                            changeQuickRedirect,
                            false,
                            26298,
                            arrayOf(AlraToExtraInfo::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Shows the subsidiary spot once its load succeeds; the one-shot notice may
                    // already have been sent by the main side.
                    this@AlraToDoubleFlowExpress.notifyExtraInfo(info)
                    if (subSpot != null) {
                        subSpot!!.show(activity)
                    }
                }

                override fun onAdClicked() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26300,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    if (listener != null) {
                        listener!!.onAdClicked()
                    }
                }

                override fun onAdExposure() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(0),
                            this,
                            changeQuickRedirect,
                            false,
                            26299,
                            arrayOfNulls(0),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    this@AlraToDoubleFlowExpress.notifyExposure()
                }

                override fun onAdClose() {}
            })
            // Marked like the main spot, so create() returns null for it too.
            subSpot?.setInDoubleFlow(true)
        } catch (ignored: Throwable) {
        }
    }
}
