/*
 * Predicate for action-4 ylh client-bidding candidates, used by ClientBiddingHost's removeAll to
 * clear them from pending bids.
 */
package com.homework.alrato.strategy

import com.homework.alrato.util.AdCodeUtils

class YlhCandidateFilter : Function1<BidTask.BidCandidate, Boolean> {
    override fun invoke(value: BidTask.BidCandidate): Boolean {
        return value.codePos.action == 4 && value.codePos.adnId == "ylh" && AdCodeUtils.isClientBiddingCodePos(
            value.codePos
        )
    }
}
