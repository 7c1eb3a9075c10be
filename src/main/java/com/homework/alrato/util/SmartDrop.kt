/*
 * Decides per code position whether to skip an ad request, using cooling state held in one shared
 * CodePosStateTracker, and feeds request outcomes back into that state. checkFilterCodePos makes
 * the decision. reportSmartDropResult and reportMaterialResult apply fill or no-fill outcomes
 * through applyDecision. updateDynamicCool replaces the switch and CoolConfig and may clear all
 * states. Each of these runs its state work under dropManager.stateLock's write lock. The check
 * and both report paths call prepare() before reading coolStates, and every change is followed by
 * an emit on notifier().
 */
package com.homework.alrato.util

import com.homework.alrato.AdFormat
import debug.DebugConfig
import androidx.room.ProviderSupplier
import androidx.room.TraceProviderSupplier
import androidx.room.SmartDropLogSupplier
import androidx.room.SmartDropTimeSupplier
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraLazyProvider
import com.alrato.api.express.SmartDropSkipSupplier
import com.alrato.csj.FlowExpressSupplier
import com.alrato.csj.HalfSplashFilterSupplier
import com.homework.alrato.model.AdStrategyModel
import com.homework.alrato.model.SmartDropResult
import com.homework.alrato.model.local.CoolState
import com.meituan.robust.ChangeQuickRedirect
import kotlin.concurrent.write

/** Hot-fix hook read by this file's suppliers (SmartDropTimeSupplier, ProviderSupplier, TraceProviderSupplier, AlraToConfigSupplier, SmartDropDataSaver). */
object SmartDropKt {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

/**
 * 广告智能降级（SmartDrop）入口。
 *
 * - 根据广告类型和代码位决定是否过滤请求
 * - 上报智能降级结果和素材填充结果，并更新代码位的冷却状态（CoolState）
 * - 更新动态冷却配置，必要时清空已有的冷却状态
 */
object SmartDrop {

    /** 全局代码位冷却状态管理器 */
    @JvmField
    val dropManager = CodePosStateTracker(
        SmartDropTimeSupplier(1),
        AlraToConfigSupplier(0),
        SmartDropDataSaver(),
        ProviderSupplier(2),
        TraceProviderSupplier(3),
        IntervalThrottle(0),
        DiagnosticRecorder()
    )

    /**
     * - Input: adType (AdFormat?) - 广告类型，用于判断哪种广告类型支持降级
     * - Input: codePosTitle (String?) - 代码位标题/ID，用于标识具体的广告位
     * - Output: (Int) - 是否过滤广告：0=允许请求，1=过滤不请求
     */
    @JvmStatic
    fun checkFilterAdType(adType: AdFormat?, codePosTitle: String?): Int {

        // A null adType passes a null code, which is then judged by isAdTypeEnabled.
        return checkFilterCodePos(adType?.code, codePosTitle)

    }


    /**
     * 检查广告代码位是否需要过滤（基于降级策略）
     *
     * @param adType 广告类型的数值，用于判断是否在允许过滤的类型内
     * @param codePosTitle 广告位标题，用于标识特定广告位，若为空则不过滤
     * @return Int 是否过滤广告（0=不过滤，1=过滤）
     *
     * 代码位为空或该广告类型未开启 SmartDrop 时直接返回 0。
     * 否则在写锁下检查开关和配置（coolConfig），任一不满足时返回 0。
     * 根据当前广告位的冷却状态计算阈值：空填充次数未达到 emptyThres 时阈值为 100，
     * 否则为 100 减去 decStep 与 cw 之积，但不低于 minRate。
     * 取一个随机值与阈值比较，小于阈值时不过滤，否则过滤。
     */
    @JvmStatic
    fun checkFilterCodePos(adType: Int?, codePosTitle: String?): Int {
        // Returns 0 (allow) before taking the lock when the title is empty or the type is not
        // enabled; the skip is only logged.
        if (codePosTitle.isNullOrEmpty() || !dropManager.isAdTypeEnabled(adType)) {
            dropManager.actionHandler.invoke(HalfSplashFilterSupplier(1, adType, codePosTitle))
            return 0
        }

        // The whole check holds the write lock, so it is serialized with the report and config
        // updates.
        return dropManager.stateLock.write {
            if (!dropManager.enabled) {
                dropManager.actionHandler.invoke(SmartDropLogSupplier(codePosTitle, 2))
                return@write 0
            }

            // Without a CoolConfig every request is allowed.
            val rule = dropManager.coolConfig ?: return@write 0
            dropManager.prepare()

            // An unknown code position is checked against a fresh CoolState that is not stored, so
            // checking never adds entries.
            val state = dropManager.coolStates[codePosTitle] ?: CoolState()
            // Example with emptyThres 3, decStep 10, minRate 20: nf 2 gives 100; nf 5 and cw 4
            // give max(20, 60) = 60; cw 9 gives max(20, 10) = 20. decStep is widened to Long
            // before multiplying.
            val threshold: Long = if (state.nf < rule.emptyThres) {
                100L
            } else {
                maxOf(rule.minRate, 100L - rule.decStep.toLong() * state.cw)
            }

            val value = dropManager.thresholdSupplier().toInt()
            // Only values below the threshold allow the request, so with threshold 60 any value of
            // 60 or more is filtered.
            val filterResult = if (value < threshold) 0 else 1

            dropManager.actionHandler.invoke(SmartDropFilterMessage(codePosTitle, threshold, filterResult, value, dropManager, state, rule))
            return@write filterResult
        }
    }


    /**
     * reportSmartDropResult 上报智能降级引擎结果（基于 CodePos 级别）
     *
     * 上下文信息：
     * - Input: adType (Int) - 广告类型，用于过滤需要处理的广告类型
     * - Input: data (Map<String, SmartDropResult>?) - 代码位ID -> 降级结果映射
     */
    @JvmStatic
    fun reportSmartDropResult(adType: Int?, data: Map<String, SmartDropResult>?) {
        // A null or empty map, or a type that is not enabled, is logged and skipped without the
        // lock.
        if (data.isNullOrEmpty() || !dropManager.isAdTypeEnabled(adType)) {
            dropManager.actionHandler.invoke(SmartDropSkipSupplier(1, adType, data))
            return
        }

        dropManager.stateLock.write {
            if (!dropManager.enabled) {
                dropManager.actionHandler.invoke(SmartDropResponseIgnoreLog())
                return@write
            }

            val config = dropManager.coolConfig ?: return@write
            dropManager.prepare()

            // 标记是否有状态变更，用于最后统一通知
            var stateChanged = false

            // 遍历每个代码位的结果
            for ((codePosId, smdResult) in data) {
                dropManager.actionHandler.invoke(SmartDropResultLog(codePosId, smdResult))

                // Empty ids are logged and skipped without touching state.
                if (codePosId.isEmpty()) {
                    dropManager.actionHandler.invoke(FlowExpressSupplier(1, codePosId, dropManager))
                    continue
                }

                when {
                    // Code 0 applies a filled outcome and code -1 an empty one, because both
                    // branches pass code == 0. A null result or any other code is only logged.
                    smdResult?.code == 0 -> {
                        // 有填充
                        dropManager.applyDecision(codePosId, smdResult?.code == 0, config)
                        // The flag gives one emit for the whole batch instead of one per entry.
                        stateChanged = true
                    }

                    smdResult?.code == -1 -> {
                        // 无填充
                        dropManager.applyDecision(codePosId, smdResult?.code == 0, config)
                        stateChanged = true
                    }

                    else -> {
                        dropManager.actionHandler.invoke(FlowExpressSupplier(1, codePosId, dropManager))
                    }
                }
            }

            // 有状态变更时统一通知
            if (stateChanged) {
                dropManager.notifier().emit(Unit)
            }
        }
    }

    /**
     * 上报素材填充结果
     *
     * 用以更新 CodePos 的冷却状态
     *
     * @param adType   广告类型
     * @param codePosTitle 广告位 ID
     * @param filterResult 过滤结果（0=未过滤, 1=已过滤）
     * @param filled  是否有素材填充
     *
     * 如果过滤结果为 0（未过滤）且 codePosTitle 非空，则继续逻辑
     * 在写锁下执行：
     * 检查 SmartDrop 是否已开启，如果未开启则记录日志并返回
     * 加载配置（coolConfig），如果配置不存在则返回
     * 准备数据，通过 applyDecision 更新当前广告位的状态（基于 filled 标志）
     * 通知变更，最后释放写锁
     */
    @JvmStatic
    fun reportMaterialResult(
        adType: Int?,
        codePosTitle: String?,
        filterResult: Int,
        filled: Boolean
    ) {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("SmartDrop 素材结果 adType=$adType, codePosId=$codePosTitle, filterStrategy=$filterResult, filled=$filled")
        }

        // Only unfiltered requests count: a filtered request has no material result to apply.
        if (filterResult != 0 || codePosTitle.isNullOrEmpty()) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("SmartDrop 素材忽略 codePosId=$codePosTitle, reason=本次过滤或空代码位")
            }
            return
        }

        // Only ad types enabled for SmartDrop go on to the lock.
        if (codePosTitle.isEmpty() || !dropManager.isAdTypeEnabled(adType)) {
            dropManager.actionHandler.invoke(SmartDropIgnoreLog(codePosTitle, adType, filled))
            return
        }

        dropManager.stateLock.write {
            if (!dropManager.enabled) {
                dropManager.actionHandler.invoke(SmartDropResponseIgnoreLog())
                return@write
            }

            val config = dropManager.coolConfig ?: return@write
            dropManager.prepare()

            // Unlike the batch report, this path emits after every applied outcome.
            dropManager.applyDecision(codePosTitle, filled, config)

            dropManager.notifier().emit(Unit) // 通知状态变更
        }
    }


    /**
     * 更新动态冷却配置
     *
     * 在写锁下执行，保证与 applyDecision 的线程安全
     *
     * @param cfg 策略配置，包含动态冷却配置
     */
    fun updateDynamicCool(cfg: AdStrategyModel?) {
        // A null cfg, config or dynamicCoolConfig leaves en false and config null, which switches
        // SmartDrop off.
        val dynCfg = cfg?.config?.dynamicCoolConfig
        // Only enable == 1 switches it on; any other value counts as off.
        val en = dynCfg?.enable == 1
        val config = dynCfg?.let {
            CodePosStateTracker.CoolConfig(it.emptyThres, it.observeCnt, it.recoverCnt, it.minRate, it.decStep)
        }

        dropManager.stateLock.write {
            dropManager.actionHandler.invoke(SmartDropConfigChangeLog(dropManager, en, config))

            // 开关被关闭，或已初始化且存储键变化时，清空已有的冷却状态
            val disabledOff = dropManager.enabled && !en
            val currentKey = dropManager.currentKey()
            // A key change clears states only once initialized. currentKey() is read before
            // enabled and coolConfig are replaced.
            val shouldClear = disabledOff || (dropManager.initialized && dropManager.lastKey != currentKey)

            if (disabledOff) {
                // pendingReset is set only when switching off.
                dropManager.pendingReset = true
            }

            if (shouldClear) {
                dropManager.actionHandler.invoke(SmartDropClearLog(disabledOff, dropManager))
                dropManager.coolStates.clear()
            }

            // 应用配置
            dropManager.enabled = en
            dropManager.coolConfig = config

            dropManager.actionHandler.invoke(UnloadCameraLazyProvider(dropManager, 4))

            // Before initialization lastKey is left as is and nothing is emitted, unless this call
            // switches SmartDrop off.
            if (dropManager.initialized || disabledOff) {
                dropManager.lastKey = currentKey
                dropManager.notifier().emit(Unit)
            }
        }
    }
}
