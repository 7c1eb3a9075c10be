/*
 * Decides which upgrade strategy a feed ad uses for each render: none (0), shake interaction (2)
 * or an extra click area below the ad (3). It keeps the resulting state for subclasses and
 * callers. prepareInteractionStrategy must run first, because it sets flowStrategy,
 * flowExtraHeight, optimizeStatus, enableCtrMutex and needDowngrade, and it clears
 * flowAreaDisabled. createFlowAdCell then wraps the content only under strategy 3, and
 * disableFlowArea stops that until the next prepare. updateOptimizeFreq reports clicks and a
 * single show to AdClickLimiter while optimized, and materialLoadStatus logs how long loading
 * took.
 */
package app.splash2

import com.homework.alrato.AdFormat
import debug.DebugConfig
import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.homework.fastad.R
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.flow.tool.FlowExpressAdCell
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog
import app.display2.DisplayUtils
import ad.frequency.AdClickLimiter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 信息流 Controller 基类。
 * 负责选择点击/互动策略、创建拓展区包裹容器、物料加载监测以及优化频控上报。
 */
abstract class BaseFlowAdController<SLOT : AdSlot>(
    val adSlot: SLOT
) {

    var adView: ViewGroup? = null
        set(value) {
            field = value
        }

    var optimizeStatus: Int = 0

    var totalWidth: Int = 0
    var totalHeight: Int = 0

    var hasDestroyed = AtomicBoolean(false)

    var needDowngrade = false
    var hasDowngraded = false

    var enableCtrMutex = false

    val clickList: MutableList<View> = mutableListOf()

    /** 信息流升级策略：0-无 2-摇一摇互动 3-拓展区域 */
    var flowStrategy: Int = 0
        private set

    /** 拓展区额外高度 px，仅策略3使用 */
    private var flowExtraHeight = 0

    /** 当前实例内拓展区是否已被禁用（禁用后 createFlowAdCell 不再创建 FlowExpressAdCell） */
    private var flowAreaDisabled = false

    /**
     * Takes the smallest of three values: flowClickArea percent of the screen height, the visible
     * height left below the ad, and the configured cap converted from dp. Example: screen 2000,
     * area 10 gives 200; visible 1900 minus totalHeight 1800 gives 100; with no cap the result is
     * 100. Returns 0 when there is no adView, or totalHeight or flowClickArea is not positive.
     */
    private fun calculateFlowExtraHeight(activity: Activity, flowClickArea: Int): Int {
        if (adView == null || totalHeight <= 0 || flowClickArea <= 0) return 0
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val metrics = DisplayUtils.getScreenMetrics(activity)
        val screenH = metrics.heightPixels
        // Uses the full screen height when the visible frame has zero height.
        val visibleH = rect.height().takeIf { it > 0 } ?: screenH
        val config = adSlot.flowHeightConfig
        // A missing or non-positive cap means no limit.
        val maxCap = config?.maxExtraAreaHeight?.takeIf { it > 0 }?.let {
            DisplayUtils.dpToPx(activity, it.toFloat())
        } ?: Int.MAX_VALUE
        val ideal = screenH * flowClickArea / 100
        // Clamped at 0, so an ad taller than the visible area gets no extra height instead of a
        // negative one.
        val available = (visibleH - totalHeight).coerceAtLeast(0)
        return ideal.coerceAtMost(available).coerceAtMost(maxCap)
    }

    /**
     * 创建拓展区包裹容器并返回套在广告内容外面的 FlowExpressAdCell。
     * 不使用时直接返回 null，此时调用方应当使用原始 container。
     * @param content 广告内容 View（最终插入拓展区的 view）
     * @return 包裹后的 FlowExpressAdCell，或 null（不使用拓展区）
     */
    fun createFlowAdCell(content: ViewGroup): FlowExpressAdCell? {
        // Null tells the caller to keep using the original container.
        if (flowStrategy != 3 || flowAreaDisabled) return null
        // For the same content instance the existing cell comes back, so the content is not
        // wrapped twice and the extra area is not added to clickList again.
        flowAdCell?.let { cell ->
            val isSameView = cell.adContentView === content
            if (isSameView) return cell
        }
        val cell = FlowExpressAdCell(
            content.context,
            content,
            totalHeight,
            flowExtraHeight
        )
        // Copies the click-tracking tag from the content to the wrapper.
        cell.setTag(R.id.track_click_data, content.getTag(R.id.track_click_data))
        cell.monitorSdkAddedViews(adSlot)
        cell.extraArea?.let { clickList.add(it) }
        flowAdCell = cell
        return cell
    }

    /**
     * Also turns off the extra area of a cell that already exists; the flag holds until the next
     * prepareInteractionStrategy call.
     */
    fun disableFlowArea() {
        flowAreaDisabled = true
        flowAdCell?.disableExtraArea()
    }

    /**
     * 当前创建的 FlowExpressAdCell 实例。
     */
    var flowAdCell: FlowExpressAdCell? = null

    fun isOptimize() = optimizeStatus == 1

    abstract fun downgrade()

    /** 广告物料加载监测 */
    fun materialLoadStatus(alraToType: AdFormat, materialType: Int, loadStatus: Int) {
        // The elapsed time is only meaningful if startLoadTime was taken from
        // SystemClock.elapsedRealtime as well.
        val loadDuration = SystemClock.elapsedRealtime() - adSlot.startLoadTime
        AdEventLogger.logMaterialLoad(
            alraToType, adSlot.adCodePos, adSlot.adPos,
            materialType, loadStatus, loadDuration
        )
    }

    /** 准备封装互动策略（含优化卫士判定，信息流专用） */
    fun prepareInteractionStrategy(
        renderModel: RenderModel,
        activity: Activity,
        canShake: Boolean = true,
        extraCheck: () -> Boolean = { true }
    ): Boolean {
        val clickStrategy = renderModel.strategyConfig?.clickStrategyConfig
        val interactConfig = renderModel.interactConfig
        // Optimization is allowed only when the limiter returns 1.
        val enableOptimize = AdClickLimiter.checkClickLimit(
            adSlot, AdFormat.FLOW, renderModel.strategyConfig
        ) == 1
        val enableShakeInteract = canShake
                && AlraToStrategyConfig.getInstance().enableAdInteract == 1
                && interactConfig != null
                && interactConfig.enable == 1
                && interactConfig.type == 2
                && renderModel.isAdSlotShakeShield == 0
        // The click-area strategy wins over shake. If its computed height is 0 the result is 0,
        // not shake, and extraCheck runs only when the earlier conditions already hold.
        flowStrategy = if (enableOptimize && clickStrategy != null && clickStrategy.clickStrategyType == 1) {
            flowExtraHeight = calculateFlowExtraHeight(activity, clickStrategy.clickArea)
            if (flowExtraHeight > 0) 3 else 0
        } else if (enableOptimize && enableShakeInteract && extraCheck()) {
            2
        } else {
            0
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logError(
                "FlowStrategyQA codePos=${adSlot.adCodePos.codePosId} optimize=$enableOptimize shake=$enableShakeInteract implement=${clickStrategy?.clickStrategyType} selected=$flowStrategy"
            )
        }
        // Re-enables the extra area for each new preparation.
        flowAreaDisabled = false
        optimizeStatus = if (flowStrategy == 2 || flowStrategy == 3) 1 else 0
        enableCtrMutex = clickStrategy != null && clickStrategy.enableCtrMutex == 1
        needDowngrade = flowStrategy == 0
        // Returns true only for shake, so the caller knows to set up that interaction.
        return flowStrategy == 2
    }

    /** 频率更新 */
    fun updateOptimizeFreq(adType: AdFormat) {
        // Each call records a click while optimized, but the show is recorded at most once per
        // controller instance.
        if (optimizeStatus == 1) {
            AdClickLimiter.recordClick(adSlot.adPos.adId, adSlot.adCodePos, adType, optimizeStatus)
            if (!hasUpdateOptimizeFrequency) {
                hasUpdateOptimizeFrequency = true
                AdClickLimiter.recordShow(adSlot.adPos, adSlot.adCodePos, optimizeStatus)
            }
        }
    }

    private var hasUpdateOptimizeFrequency: Boolean = false
}
