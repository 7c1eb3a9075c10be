/*
 * Sends a slot-list report through ReportUtil for the strategy's currentAdPosConfig, with the time
 * since startTime, the fixed code 3 and the error text.
 */
package com.homework.alrato.strategy

import com.baidu.homework.common.net.NetError
import com.homework.alrato.util.ReportUtil
import kotlin.jvm.functions.Function0

class ServerBiddingFailureReport(
    private val strategy: BaseDispatcherStrategy,
    private val startTime: Long,
    private val error: NetError?
) : Function0<Unit> {
    override fun invoke() {
        ReportUtil.reportObtainedSlotListQueue(
            strategy.currentAdPosConfig,
            System.currentTimeMillis() - startTime,
            3,
            error?.toString().orEmpty()
        )
    }
}
