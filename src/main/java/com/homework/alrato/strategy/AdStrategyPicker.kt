/*
 * Maps an ad slot to a numeric strategy type from the shared strategy config. A missing slot
 * config falls through to the default of 1.
 */
package com.homework.alrato.strategy

import com.homework.alrato.AdFormat

/**
 * AdStrategyPicker
 *
 * 根据广告位的动态瀑布流开关与缓存开关，选择广告加载策略类型。
 *
 * 优先级：
 * 1. 动态瀑布流（返回 4）：
 *    条件：adPosConfig.waterfallConfig.dynamicWaterfallConfig.enable == 1
 * 2. 缓存（返回 5）：
 *    条件：adType == AdFormat.FLOW && adPosConfig.cacheEnable == 1
 * 3. 兜底（返回 1）：
 *    条件：其他情况
 */
object AdStrategyPicker {

    /**
     * 获取策略类型标识
     * @param adType 广告类型
     * @param adPosId 广告位id
     */
    fun getStrategyType(adType: AdFormat, adPosId: String): Int {
        val config = AlraToStrategyConfig.getInstance()
        val adPosConfig = config.getAdPos(adPosId)
        // Safe calls make a null slot config, or any null link in the chain, compare unequal to 1,
        // so an unknown adPosId is never dynamic.
        val dynamic = adPosConfig?.waterfallConfig?.dynamicWaterfallConfig?.enable == 1
        if (dynamic) {
            return 4
        }
        val cacheConfig = AlraToStrategyConfig.getInstance()
        // Short-circuits, so non-FLOW formats never read cacheEnable. For example, FLOW with
        // dynamic enable 0 and cacheEnable 1 gives 5.
        val cacheCapability = adType == AdFormat.FLOW && cacheConfig.getAdPos(adPosId)?.cacheEnable == 1
        if (cacheCapability) {
            return 5
        }
        return 1
    }
}
