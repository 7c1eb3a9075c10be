package com.alrato.ks.util

import app.data.AuctionResult
import com.alrato.ks.AlraToKsManager
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.MainThreadUtil
import com.homework.alrato.util.StringCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.model.AdExposureFailedReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object KsBiddingUtil {
    /**
     * Starts the ks SDK, then fetches the bidding token on IO and calls back on Main. A scene is
     * built for the code position when none is passed, and handed back through setValue for the
     * load that follows. The callback gets "" when the start fails or the fetch throws.
     */
    fun getBiddingToken(ksScene: KsScene?, codePos: CodePos, callback: StringCallback, setValue: (KsScene) -> Unit) {
        var scene = ksScene
        var token: String? = ""
        AlraToKsManager.initKsSdk(object : BiddingInitListener {
            override fun fail(code: Int, msg: String) {
                AdEventLogger.log("ks", "$code---$msg")
                callback.onResult(token)
            }

            override fun success() {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        if (scene == null) {
                            scene = KsScene.Builder(MainThreadUtil.parseLongSafe(codePos.codePosId)).build()
                            setValue(scene!!)
                        }
                        token = KsAdSDK.getLoadManager().getBidRequestTokenV2(scene)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        AdCodeUtils.log("ks", token)
                        withContext(Dispatchers.Main) {
                            callback.onResult(token)
                        }
                    }
                }
            }
        })
    }

    /**
     * Tells the ks ad how its client bid ended: a win with this position's price and the highest
     * losing price (0 when none), a loss with the winner's price (0 when unknown).
     */
    fun reportClientBiddingResult(
        codePos: CodePos,
        result: AuctionResult,
        setBidEcpm: (Int, Int) -> Unit,
        reportExposureFailed: (Int, AdExposureFailedReason) -> Unit
    ) {
        when (result) {
            is AuctionResult.Win -> setBidEcpm(codePos.price, result.highestLossCodePos?.price ?: 0)
            is AuctionResult.Loss -> reportExposureFailed(
                LOSS_TO_OTHER_BID,
                AdExposureFailedReason().apply { winEcpm = result.winnerCodePos?.price ?: 0 }
            )
        }
    }

    /** The status of an ad that lost the client bid to another bidder. */
    private const val LOSS_TO_OTHER_BID = 2
}
