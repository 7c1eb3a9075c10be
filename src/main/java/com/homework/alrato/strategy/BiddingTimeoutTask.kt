/*
 * Marks the shared timeout flag, then passes the captured version and code positions to the
 * strategy's serverBiddingAndValidConfig.
 */
package com.homework.alrato.strategy

import com.homework.alrato.model.CodePos
import java.util.concurrent.atomic.AtomicBoolean

class BiddingTimeoutTask(
    private val biddingTokenHasTimeout: AtomicBoolean,
    private val strategy: BaseDispatcherStrategy,
    private val versionCheck: Int,
    private val serverBiddingCodePosList: List<CodePos>
) : Runnable {
    override fun run() {
        // The flag is set first, so it already reads true while the strategy call below runs.
        biddingTokenHasTimeout.set(true)
        strategy.serverBiddingAndValidConfig(versionCheck, serverBiddingCodePosList)
    }
}
