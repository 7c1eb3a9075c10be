/*
 * Ends a strategy request either way. On success or on a network error it logs when debug is on,
 * then calls finish on the strategy.
 */
package com.homework.alrato.strategy

import com.baidu.homework.common.net.NetException
import com.homework.alrato.model.AdStrategyModel
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.strategy.ResponseListener
import debug.DebugConfig

class StrategyRequestCallback(
    val strategy: BaseStrategy,
    val logTag: String
) : ResponseListener<AdStrategyModel?> {
    override fun onResponse(response: AdStrategyModel?) {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("${strategy.getTag()}$logTag 成功了")
        }
        // The response is not read here; success and error differ only in the log text.
        strategy.finish()
    }

    override fun onError(error: NetException) {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("${strategy.getTag()}$logTag 失败了")
        }
        strategy.finish()
    }
}
