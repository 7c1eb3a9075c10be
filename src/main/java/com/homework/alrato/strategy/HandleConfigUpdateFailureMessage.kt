/*
 * Builds a message on demand from the strategy's azLogCommon prefix, then reportMessage, then a
 * fixed failure suffix.
 */
package com.homework.alrato.strategy

import kotlin.jvm.functions.Function0

class HandleConfigUpdateFailureMessage(
    private val strategy: BaseDispatcherStrategy,
    private val reportMessage: String
) : Function0<String> {
    override fun invoke(): String = strategy.azLogCommon + reportMessage + " 失败了"
}
