package com.homework.alrato.util

import com.homework.alrato.model.CodePos

/** The dispatcher strategies' bidding results, told to the ad networks (AdCacheFileUtil). */
object FeedBackBidding {
    /** A code position failed after the bidding result was told: it lost. */
    @JvmStatic
    fun reportCodePosBiddingFailed(codePos: CodePos) {
        AdCacheFileUtil.reportLossAfterBidding(codePos, null)
    }

    /**
     * The shown code position won (its win url is called); every other bidding code position that
     * was not told yet lost to it.
     */
    @JvmStatic
    fun reportBiddingUrlCacheType(winner: CodePos?, biddingList: List<CodePos>) {
        if (winner != null && !winner.hasReportBiddingResult) {
            val nurl = winner.thirdInfoRes?.nurl
            if (!nurl.isNullOrEmpty()) {
                AdCacheFileUtil.reportWin(winner, nurl)
            }
        }
        for (item in biddingList) {
            if (item !== winner && !item.hasReportBiddingResult) {
                AdCacheFileUtil.reportLoss(item, winner)
            }
        }
    }
}
