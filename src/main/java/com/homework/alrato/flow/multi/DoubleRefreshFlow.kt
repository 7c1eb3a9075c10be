/*
 * Runs a main and a sub ad slot side by side in one container and refreshes each on its own timer
 * on the main looper. createAd builds a controller whose listener callbacks feed onSuccess, onFail
 * and onRenderFail; these forward the first success or the final failure to the container's adSpot
 * and then call scheduleTimedRefresh. The handler later calls performRefresh, which checks
 * visibility and loading state before creating and loading a fresh controller. Each slot records
 * the network id of its shown ad under a lock, so the other slot's next request can carry it as a
 * mutex id. Once destroyed, failed or renderFailed is set, no further refresh is scheduled, and
 * destroy also unregisters the page lifecycle observer.
 */
package com.homework.alrato.flow.multi

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.homework.alrato.flow.AlraToExtraInfo
import com.homework.alrato.model.AdPos
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import app.ad.downgrade.AdDowngradeTask
import app.ad.downgrade.AdFlowType
import app.data.AdEventData
import ad.alrato.BaseAd
import ad.flow2.AdFreeSpotListener
import ad.flow2.FlowAdController
import com.meituan.robust.ChangeQuickRedirect
import debug.DebugConfig

class DoubleRefreshFlow(
    private val container: FlowAdController,
    private val mainPos: AdPos,
    private val adPosConfig2: AdPos
) {
    /**
     * Guards mainText and subText, which ad callbacks write and createAd reads.
     */
    private val lock = Any()
    /**
     * Last non-empty network id recorded by the main slot; createAd hands it to the sub slot as
     * mutexAdnId when the sub position's enableCtrAdnMutex is 1. subText works the same way for
     * the main slot.
     */
    private var mainText: String? = null
    private var subText: String? = null

    /**
     * The rendered controller for each slot; a refreshed controller replaces it only once it
     * renders successfully.
     */
    var mainAd: FlowAdController? = null
    var subAd: FlowAdController? = null

    // 公共配置
    private val timedRefresh = (mainPos.behavioralConfig?.flushTime ?: 0.0) > 0.0 && (adPosConfig2.behavioralConfig?.flushTime ?: 0.0) > 0.0

    /**
     * When true, each controller is shown in container.activity as soon as its extra info arrives.
     */
    var showWhenReady: Boolean = false

    /** The sub ad is not loaded when its position names no ad. */
    val skipSubAd: Boolean
        get() = adPosConfig2.adId.isNullOrEmpty()

    // 公共状态
    @Volatile
    private var pageFocusLost = false // 页面焦点丢失（布尔值）
    /**
     * Set by performRefresh just before loadAd and cleared in onAdError or onExtraInfo; while it
     * is true, that slot neither starts another load nor schedules a timer.
     */
    @Volatile
    var mainLoading = false // 正在加载中
    @Volatile
    var subLoading = false // 正在加载中
    /**
     * These flags are only ever set to true, so adSpot receives onExtraInfo, onAdRenderSuccess and
     * a terminal error at most once for the pair.
     */
    private var successReported = false // 已回调
    private var failed = false // 回调失败
    private var renderSuccess = false // 渲染成功
    private var renderFailed = false  //三方渲染失败
    private var exposed = false // 已经曝光过

    private var destroyed = false // 标记销毁状态
    /**
     * Counts failures from both slots together and is never decremented, so immediate reloads stop
     * after the third failure overall.
     */
    private var failCount = 0 //总共失败次数
    /**
     * Delayed refreshes arrive here on the UI thread; destroy removes all pending messages.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_MAIN_REFRESH -> performRefresh(true)
                MSG_SUB_REFRESH -> performRefresh(false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 消息标记
        private const val MSG_MAIN_REFRESH = 10098
        /**
         * Separate what codes let each slot's timer be replaced or cancelled on its own.
         */
        private const val MSG_SUB_REFRESH = 10099
    }

    // 生命周期观察者
    private var lifecycleObserver: LifecycleRefreshObserver? = null

    /**
     * 创建对应广告
     */
    fun createAd(reuse: Boolean, isMain: Boolean): FlowAdController {
        // 1. 持有 AdView 的引用，以便在回调中访问
        var createdAd: FlowAdController? = null
        // 2. 创建 AdView
        val cAd = FlowAdController(container.activity, object : AdFreeSpotListener {
            // 本条广告的 adnId 是否已记录
            private var adnStored = false

            override fun showAdFreeDialog(data: AdEventData) {
                container.adSpot?.showAdFreeDialog(data)
            }

            override fun onVipAdFreeClick() {
            }

            // A controller that renders after destroy is discarded. A new controller replaces the
            // slot's old one only at this point, so the previous ad stays visible until the new
            // one renders.
            override fun onAdRenderSuccess(view: View?) {
                if (destroyed) {
                    createdAd?.destroy()
                    return
                }
                if (!reuse) {
                    if (isMain) {
                        mainAd?.destroy()
                        mainAd = null
                        mainAd = createdAd
                    } else {
                        subAd?.destroy()
                        subAd = null
                        subAd = createdAd
                    }
                }
                onSuccess(view)
            }

            // The loading flag is cleared before onFail so that its final "neither slot loading"
            // check and any rescheduling are not blocked.
            override fun onAdError(error: AdError?) {
                if (isMain) {
                    mainLoading = false
                } else {
                    subLoading = false
                }
                failCount++
                createdAd?.destroy()
                onFail(isMain, error)
            }

            // An error delivered here counts toward failCount and is handled as a render failure.
            override fun onAdLoaded(error: AdError?) {
                failCount++
                createdAd?.destroy()
                onRenderFail(isMain, error)
            }

            override fun onExtraInfo(info: AlraToExtraInfo) {
                if (destroyed) {
                    createdAd?.destroy()
                    return
                }
                // Each slot's strategy is pointed at the other position's id, which cross-links
                // the pair.
                if (isMain) {
                    mainLoading = false
                    (createdAd as? BaseAd)?.strategy?.adPos?.extraAdPosId = adPosConfig2.adId
                } else {
                    subLoading = false
                    (createdAd as? BaseAd)?.strategy?.adPos?.extraAdPosId = mainPos.adId
                }
                // The network id is stored only once per controller, and only after its code
                // position has reported a show; otherwise onAdExposure stores it.
                if (!adnStored) {
                    val codePos = (createdAd as? BaseAd)?.strategy?.sdkLoadObj?.codePos
                    if (codePos != null && codePos.hasReportShow) {
                        storeMessage(isMain, codePos.adnId)
                        adnStored = true
                    }
                }
                // Reports success once and then schedules this slot's next timed refresh;
                // destroyed is checked again before showing.
                onSuccess(info, isMain)
                // 展示广告
                if (destroyed) return
                if (showWhenReady) {
                    createdAd?.show(container.activity)
                }
            }

            override fun onAdClose() {
                // Closing either ad tears down the whole pair and clears its views.
                destroy(true)
            }

            override fun onAdClicked() {
                container.adSpot?.onAdClicked()
            }

            override fun onAdExposure() {
                // Only the first exposure across both slots reaches adSpot. adnStored is set even
                // when the id is null, and storeMessage then ignores it.
                onExposure(container)
                if (!adnStored) {
                    val codePos = (createdAd as? BaseAd)?.strategy?.sdkLoadObj?.codePos
                    storeMessage(isMain, codePos?.adnId)
                    adnStored = true
                }
            }
        })
        // 3. 将创建的实例存入引用
        createdAd = cAd
        // The new controller copies size, config, view and state type from the container and is
        // marked as the main or sub slot.
        cAd.downgradeTask = AdDowngradeTask(this, isMain)
        cAd.width = container.width
        cAd.height = container.height
        cAd.setExpressConfig(container.config?.copy(true))
        cAd.container = container.container
        cAd.setState(if (isMain) AdFlowType.DOUBLE_MAIN else AdFlowType.DOUBLE_SUB)
        val adPos = if (isMain) mainPos else adPosConfig2
        cAd.extraAdPosId = if (isMain) {
            adPosConfig2.adId
        } else {
            mainPos.adId
        }
        // Mutex example: if the main slot recorded id X and the sub position enables the mutex,
        // creating a sub ad sets mutexAdnId to X; when the mutex is disabled it is null.
        val adnId = if (adPos.config?.enableCtrAdnMutex == 1) {
            synchronized(lock) {
                if (isMain) subText else mainText
            }
        } else {
            null
        }
        cAd.mutexAdnId = adnId
        cAd.extraParams = container.extraParams
        return cAd
    }

    /**
     * Null or empty ids are ignored, so a missing id never overwrites one recorded earlier.
     */
    private fun storeMessage(isMain: Boolean, text: String?) {
        if (text.isNullOrEmpty()) return
        synchronized(lock) {
            if (isMain) {
                mainText = text
            } else {
                subText = text
            }
        }
    }

    /**
     * The destroyed flag makes repeated calls do nothing. Timers are cleared first so no refresh
     * can run after teardown. removeChild is true only for an ad close, which also clears views
     * and calls onAdClose; failures and activity destroy pass false. Exceptions are caught and
     * printed.
     */
    fun destroy(removeChild: Boolean) {
        try {
            if (destroyed) return
            destroyed = true
            handler.removeCallbacksAndMessages(null)
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 清理双图刷新")
            }
            if (lifecycleObserver != null) {
                (container.activity as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver!!)
                lifecycleObserver = null
            }
            mainAd?.destroy()
            subAd?.destroy()
            mainAd = null
            subAd = null
            if (removeChild) {
                container.container?.removeAllViews()
                container.adSpot?.onAdClose()
            }
            container.adSpot = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSuccess(view: View?) {
        // Render success is reported once, whichever slot renders first.
        if (renderSuccess) return
        renderSuccess = true
        container.adSpot?.onAdRenderSuccess(view)
    }

    private fun onSuccess(info: AlraToExtraInfo, isMain: Boolean) {
        if (!successReported) {
            successReported = true
            container.adSpot?.onExtraInfo(info)
        }
        // 启动定时刷新
        retryWithReason(isMain, "加载成功")
    }

    /**
     * Decision order: after a terminal state, nothing happens; code "9927" ends the flow at once;
     * after any render success, a failure just waits for the next timer; below three total
     * failures the slot reloads immediately; otherwise the flow fails only when neither slot is
     * still loading. Example: failCount 3 with the sub still loading returns here, and the sub's
     * own result then decides.
     */
    private fun onFail(isMain: Boolean, error: AdError?) {
        if (failed || renderFailed || destroyed) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 真结束了，不再发定时刷新")
            }
            return
        }
        if (error?.code == "9927") {
            failed = true
            container.adSpot?.onAdError(error)
            destroy(false)
            return
        }
        if (renderSuccess) {
            retryWithReason(isMain, "渲染成功过， 加载失败")
            return
        }
        if (failCount < 3) {
            scheduleTimedRefresh("总失败次数 ${failCount} 加载失败", isMain, true)
            return
        }
        // 所有加载失败
        if (mainLoading || subLoading) return
        failed = true
        container.adSpot?.onAdError(error)
        destroy(false)
    }

    /**
     * Follows the same order as onFail, but sets renderFailed and reports through
     * adSpot.onAdLoaded.
     */
    private fun onRenderFail(isMain: Boolean, error: AdError?) {
        if (failed || renderFailed || destroyed) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 真结束了，不再发定时刷新")
            }
            return
        }
        if (error?.code == "9927") {
            renderFailed = true
            container.adSpot?.onAdLoaded(error)
            destroy(false)
            return
        }
        if (renderSuccess) {
            retryWithReason(isMain, "渲染成功过下，渲染失败")
            return
        }
        if (failCount < 3) {
            scheduleTimedRefresh("总失败次数 ${failCount}，渲染失败", isMain, true)
            return
        }
        // 所有渲染失败
        if (mainLoading || subLoading) return
        renderFailed = true
        container.adSpot?.onAdLoaded(AdError("-1", "10次展示失败，真失败了"))
        destroy(false)
    }

    /**
     * 首次曝光回调，并按需注册页面生命周期监听
     */
    private fun onExposure(container: FlowAdController) {
        // The parameter shadows the field of the same name. The observer is added only when timed
        // refresh is on and the activity is a LifecycleOwner; otherwise pageFocusLost stays false.
        if (!exposed) {
            exposed = true
            container.adSpot?.onAdExposure()
            if (timedRefresh) {
                if (container.activity is LifecycleOwner) { // 必须有生命周期拥有者，否则不加页面监听
                    if (DebugConfig.isDebug) {
                        AlraToLog.logDebug("DoubleRefreshFlowExpress 添加页面监听")
                    }
                    lifecycleObserver = LifecycleRefreshObserver(this)
                    (container.activity as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver!!)
                }
            }
        }
    }

    /**
     * 执行实际刷新
     */
    private fun performRefresh(isMain: Boolean, needCheck: Boolean = false) {
        val isMainFlag = if (isMain) "主图" else "副图"
        if (DebugConfig.isDebug) {
            AlraToLog.logDebug("DoubleRefreshFlowExpress 处理${isMainFlag}刷新任务")
        }
        if (destroyed) {
            if (DebugConfig.isDebug) {
                AlraToLog.logInfo("DoubleRefreshFlowExpress： ${isMainFlag}刷新 已经销毁 不再请求")
            }
            return
        }
        if (failed || renderFailed) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress： ${isMainFlag} 不再定时请求 hasCallFailed : $failed  hasCallRenderFail : $renderFailed")
            }
            return
        }
        // Immediate retries after a failure pass needCheck true and skip these checks.
        // Timer-driven calls reschedule instead of loading while the page is paused, the window
        // lacks focus, or the container is not shown or has no visible area.
        if (!needCheck) {
            if (pageFocusLost) { // 页面不可见
                retryWithReason(isMain, "${isMainFlag} 页面无焦点")
                return
            }
            if (container.container?.hasWindowFocus() != true) { // 视图不可见
                retryWithReason(isMain, "${isMainFlag} 视图无焦点")
                return
            }
            if (container.container as? FrameLayout == null || !AlraToUtils.isViewShown(container.container as FrameLayout)) {
                retryWithReason(isMain, "${isMainFlag} 视图无焦点")
                return
            }
            if (container.container as? FrameLayout == null || !AlraToUtils.hasVisibleArea(container.container as FrameLayout)) {
                retryWithReason(isMain, "${isMainFlag} 视图无焦点")
                return
            }
        }
        // Prevents a second concurrent request for the same slot.
        val isLoading = if (isMain) mainLoading else subLoading
        if (isLoading) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress ${isMainFlag} 正在加载中，不再重复加载")
            }
            return
        }
        // reuse is false, so the slot's current ad is swapped out only when this one renders.
        val ad = createAd(false, isMain)
        // The loading flag is set before loadAd, so a callback that clears it, even one fired
        // during loadAd, is not overwritten.
        val invalidAdPosId = if (isMain) {
            mainLoading = true
            mainPos.adId
        } else {
            subLoading = true
            adPosConfig2.adId
        }
        ad.loadAd(invalidAdPosId!!)
        if (DebugConfig.isDebug) {
            AlraToLog.logDebug("DoubleRefreshFlowExpress： ${isMainFlag}刷新正式开始请求")
        }
    }

    private fun retryWithReason(isMain: Boolean, reason: String) {
        // Always a delayed refresh, which does nothing when timedRefresh is false.
        scheduleTimedRefresh(reason, isMain, false)
    }

    /**
     * 调度定时刷新
     */
    private fun scheduleTimedRefresh(reason: String, isMain: Boolean, immediately: Boolean) {
        if (destroyed || renderFailed || failed) {
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 真结束了，不再发定时刷新")
            }
            return
        }
        // Immediate retries bypass the timedRefresh requirement, so failure retries work even
        // without a flush time.
        if (!timedRefresh && !immediately) {
            if (DebugConfig.isDebug) {
                AlraToLog.logInfo(" DoubleRefreshFlowExpress : 刷新时间为0 不允许刷新")
            }
            return
        }
        if (isMain) {
            if (mainLoading) {
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("DoubleRefreshFlowExpress: 主图 正在加载中，不再重复发定时刷新")
                }
                return
            }
            // Removing the pending message keeps at most one timer per slot.
            handler.removeMessages(MSG_MAIN_REFRESH)
            if (immediately) {
                performRefresh(true, needCheck = true)
                return
            }
            // 计算动态间隔（毫秒）
            val intervalMs = ((mainPos.behavioralConfig?.flushTime ?: 0.0) * 1000).toLong()
            if (intervalMs <= 0) {
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("DoubleRefreshFlowExpress: 主图 ${reason} 定时刷新：刷新时间为0 不刷了")
                }
                return
            }
            handler.sendEmptyMessageDelayed(MSG_MAIN_REFRESH, intervalMs)
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 主图 ${reason} 定时刷新：${intervalMs} ms后触发")
            }
        } else {
            if (subLoading) {
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("DoubleRefreshFlowExpress: 副图 正在加载中，不再重复发定时刷新")
                }
                return
            }
            // Mirrors the main branch, using the sub position's flush time and message code.
            handler.removeMessages(MSG_SUB_REFRESH)
            if (immediately) {
                performRefresh(false, needCheck = true)
                return
            }
            // 计算动态间隔（毫秒）
            val intervalMs = ((adPosConfig2.behavioralConfig?.flushTime ?: 0.0) * 1000).toLong()
            if (intervalMs <= 0) {
                if (DebugConfig.isDebug) {
                    AlraToLog.logDebug("DoubleRefreshFlowExpress: 副图 ${reason} 定时刷新：刷新时间为0 不刷了")
                }
                return
            }
            handler.sendEmptyMessageDelayed(MSG_SUB_REFRESH, intervalMs)
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("DoubleRefreshFlowExpress: 副图 ${reason} 定时刷新：${intervalMs} ms后触发")
            }
        }
    }

    // 生命周期观察者内部类
    class LifecycleRefreshObserver(private val adManager: DoubleRefreshFlow) : DefaultLifecycleObserver {
        /**
         * Resume and pause toggle the flag that performRefresh checks. Owner destroy tears the
         * pair down without removing views.
         */
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            adManager.pageFocusLost = false
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            adManager.pageFocusLost = true
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            adManager.destroy(false)
        }
    }
}
