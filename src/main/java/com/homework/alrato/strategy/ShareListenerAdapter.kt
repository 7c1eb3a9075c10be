/*
 * Runs when the server-bidding code positions arrive. It logs the time since startTimeMs as token
 * latency, then starts a B bidding request for the session.
 */
package com.homework.alrato.strategy

import android.os.SystemClock
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig
import ad.flow2.FlowAdController

class ShareListenerAdapter(
    @JvmField val session: CoverEditLauncher,
    @JvmField val startTimeMs: Long
) : Function1<List<CodePos>, Unit> {
    override operator fun invoke(serverBiddingCodePosList: List<CodePos>) {

        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(
                session.tag + "发起B Bidding 请求 Token耗时：" + (SystemClock.elapsedRealtime() - startTimeMs)
            )
        }
        // A new start mark, separate from startTimeMs, is handed to BiddingBListener.
        val startTime = SystemClock.elapsedRealtime()
        // adTag is null unless the session's ad is a FlowAdController.
        AlraToBidding.requestBidding(
            serverBiddingCodePosList,
            session.adPos,
            session.requestType,
            (session.ad as? FlowAdController)?.adTag,
            BiddingBListener(session, startTime)
        )
    }
}
