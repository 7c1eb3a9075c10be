/*
 * Builds a log line on demand: the strategy's azLogCommon prefix followed by fixed text.
 */
package com.homework.alrato.strategy

import kotlin.jvm.functions.Function0

class ServerBiddingFirstLayerAzLog(
    private val strategy: BaseDispatcherStrategy
) :
    Function0<String> {
    override fun invoke(): String = strategy.azLogCommon + "开始分第一层"
}
