package com.homework.fastad.common

import ad.flow2.FlowExpressHeightConfig
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.AdQueueModel
import com.homework.alrato.model.CodePos

/**
 * What an adapter hands its ad network's template to load one code position: the code position,
 * its ad position, the load start (SystemClock.elapsedRealtime) and the size asked for in dp
 * (0: the screen width).
 */
class AdSlot(var adCodePos: CodePos, var adPos: AdPos) {
    var startLoadTime: Long = 0L

    var width: Int = 0

    var height: Int = 0

    /** The ad queue response the code position came from. */
    var adQConfig: AdQueueModel? = null

    /** A feed express ad's height settings (FlowAdController.config). */
    var flowHeightConfig: FlowExpressHeightConfig? = null
}
