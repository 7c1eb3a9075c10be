/*
 * Pairs a LayeredStrategy with its ClientBiddingController. On destroy, it drains the ylh
 * client-bidding candidates from the controller's pending list and passes them to dispatchResults
 * with the winner and result list.
 */
package com.homework.alrato.strategy

import ad.alrato.AdAdapter
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig

class ClientBiddingHost(@JvmField val manager: LayeredStrategy) : AdListener(manager) {
    @JvmField
    val round = ClientBiddingController(manager)

    fun destroyCandidates(winner: AdAdapter?, result: List<CodePos>?) {
        // The snapshot and the removal happen under one lock, so a candidate removed here always
        // appears in currentBatch.
        val currentBatch = round.pendingBids.let { holder ->
            synchronized(holder) {
                val candidates = holder.filter { it.codePos.action == 4 && it.codePos.adnId == "ylh" &&
                        AdCodeUtils.isClientBiddingCodePos(it.codePos) }.distinctBy { it.ad }
                holder.removeAll(YlhCandidateFilter())
                candidates
            }
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(
                round.config.tag +
                        "【优良汇竞报追踪】触发=主动destroy，候选数=${currentBatch.size}，winner=${winner?.codePos}，候选=${currentBatch.map { it.codePos.codePosId }}"
            )
        }
        // Runs outside the lock, and is called even when the batch is empty.
        round.dispatchResults(currentBatch, winner, result)
    }
}
