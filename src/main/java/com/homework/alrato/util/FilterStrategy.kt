package com.homework.alrato.util

/**
 * SmartDrop's filter result for a code position of the ad position being requested (0 = request,
 * 1 = filtered), sent with its server-bidding entry.
 */
fun resolveFilterStrategy(config: com.homework.alrato.model.AdPos?, codePosId: String?): Int =
    SmartDrop.checkFilterCodePos(config?.adType, codePosId)
