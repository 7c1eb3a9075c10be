package com.homework.alrato.model.local

import com.homework.alrato.AdFormat
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.InteractConfig
import com.homework.fastad.common.model.StrategyConfig

/**
 * What a shake trigger is started with: the ad's format and slot, its interaction settings and
 * its click strategy (shake strength, report delays, click mutex).
 */
data class ShakeStartConfig(
    val alraToType: AdFormat,
    val adSlot: AdSlot?,
    val interactConfig: InteractConfig?,
    val strategyConfig: StrategyConfig.ClickStrategyConfig?
)
