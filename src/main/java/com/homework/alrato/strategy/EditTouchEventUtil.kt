/*
 * Dispatches on opType. A value of 0 treats the argument as server-bidding code positions and
 * starts an A bidding request for the CoverEditLauncher target, returning Unit. Any other value
 * passes a Bitmap to OutLineScanView.handleBitmap.
 */
package com.homework.alrato.strategy

import android.graphics.Bitmap
import android.os.SystemClock
import com.homework.alrato.model.CodePos
import com.dradenor.camera.view.OutLineScanView
import debug.DebugConfig
import ad.flow2.FlowAdController

class EditTouchEventUtil(@JvmField val target: Any?, @JvmField val opType: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (opType) {
            0 -> {
                (target as CoverEditLauncher).invokeDispatchAd(p1 as List<CodePos>)
                Unit
            }

            else -> {
                OutLineScanView.handleBitmap(target as OutLineScanView, p1 as Bitmap)
            }
        }
    }

    /** 分发广告请求 */
    private fun CoverEditLauncher.invokeDispatchAd(serverBiddingCodePosList: List<CodePos>) {
        if (DebugConfig.debugEnabled) {
            androidx.core.content.AppendLogHelper.c(this.tag, "发起A Bidding 请求")
        }
        // This start mark goes to BiddingAListener, and elapsedRealtime is unaffected by
        // wall-clock changes.
        val startTime = SystemClock.elapsedRealtime()

        // adTag is passed only when ad is a FlowAdController, otherwise it is null.
        AlraToBidding.requestBidding(
            serverBiddingCodePosList,
            adPos,
            requestType,
            (ad as? FlowAdController)?.adTag,
            BiddingAListener(this, startTime)
        )
    }
}
