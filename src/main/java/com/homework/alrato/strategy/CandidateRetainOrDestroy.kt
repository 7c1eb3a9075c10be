/*
 * Handles one bid candidate for a ClientBiddingController. A ylh client-bidding candidate that
 * still holds an ad object is kept in the controller's pending list. Any other candidate has its
 * adapter destroyed at once.
 */
package com.homework.alrato.strategy

import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig

class CandidateRetainOrDestroy(private val receiver: Any?) :
    Function1<BidTask.BidCandidate, Unit> {
    override operator fun invoke(it: BidTask.BidCandidate) {
        // A null receiver, or one of another type, throws here before any candidate is touched.
        val controller = receiver as ClientBiddingController
        // This is the same test YlhCandidateFilter applies, so retained candidates are exactly the
        // ones ClientBiddingHost later drains.
        val isYlhClientBiddingSecondary =
            it.codePos.action == 4 && it.codePos.adnId == "ylh" &&
                    AdCodeUtils.isClientBiddingCodePos(it.codePos)
        val hasAdObject = isYlhClientBiddingSecondary && it.adapter.hasClientBiddingAdObject()
        if (hasAdObject) {
            // Locks the list itself, as destroyCandidates does, so check-and-add cannot interleave
            // with its filter-and-remove.
            val pendingUpdated = synchronized(controller.pendingBids) {
                val holder = controller.pendingBids
                // Compares adapters by identity, so the same adapter is kept only once. A
                // duplicate is neither logged nor destroyed.
                val alreadyExists = holder.any { existing -> existing.adapter === it.adapter }
                if (alreadyExists) {
                    return@synchronized false
                }
                holder.add(it)
                true
            }
            if (pendingUpdated && DebugConfig.debugEnabled) {
                AlraToLog.logDebug(
                    controller.config.tag +
                            "【优良汇竞报追踪】保留候选：current=${it.codePos}，hasAdObject=true"
                )
            }
            // Whether retained or a duplicate, the adapter is not destroyed on this path.
            return
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(
                controller.config.tag +
                        "【优良汇竞报追踪】立即释放：current=${it.codePos}" +
                        "，isYlhClientBidding=$isYlhClientBiddingSecondary，hasAdObject=$hasAdObject"
            )
        }
        it.adapter.destroy()
    }
}
