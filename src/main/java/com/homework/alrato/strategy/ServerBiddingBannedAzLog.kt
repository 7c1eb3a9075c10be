/*
 * Builds a log line on demand: the strategy's azLogCommon prefix followed by fixed text.
 */
package com.homework.alrato.strategy

import kotlin.jvm.functions.Function0

class ServerBiddingBannedAzLog(
    private val strategy: BaseDispatcherStrategy
) :
    Function0<String> {
    override fun invoke(): String = strategy.azLogCommon + "bidding后 代码位列表被 ban"
}
