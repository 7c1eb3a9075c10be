/*
 * Fetches a bidding token from the ylh SDK after initialising it, and reports client-side auction
 * results back to an IBidding ad. reportClientBiddingResult is the entry point for results. A win
 * sends the win price and a second price, which is the server's highest losing price when that is
 * positive and below the win price, and a randomised fallback otherwise. A loss sends a reason
 * code, a winner network id and, when a winner is known, its price. Notification failures are
 * caught and logged only when debugging is enabled.
 */
package com.alrato.ylh.util

import androidx.concurrent.futures.AdLogHelper
import app.data.AuctionResult
import com.alrato.ylh.AlraToYlhManager
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.StringCallback
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.pi.IBidding
import debug.DebugConfig
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object YlhBiddingUtil {
    /**
     * On init failure the callback gets the empty token; on success the buyer id is fetched on the
     * IO dispatcher and delivered on the main thread.
     */
    fun getBiddingToken(callback: StringCallback) {
        var token = ""
        AlraToYlhManager.initYlhSDK(object : BiddingInitListener {
            override fun fail(code: Int, message: String) {
                AdEventLogger.log("ylh", "${code}---${message}")
                callback.onResult(token)
            }

            override fun success() {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        token = GDTAdSdk.getGDTAdManger().getBuyerId(HashMap())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        AdCodeUtils.log("ylh", token)
                        withContext(Dispatchers.Main) {
                            callback.onResult(token)
                        }
                    }
                }
            }
        })
    }

    fun reportClientBiddingResult(
        biddingAd: IBidding?,
        currentCodePos: CodePos,
        result: AuctionResult,
    ) {
        // Without an ad object nothing is sent, for a win or for a loss.
        if (biddingAd == null) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn(
                    "【优良汇竞报追踪】跳过渠道调用：codePos=${currentCodePos.codePosId}，result=${result::class.java.simpleName}，原因=无广告对象"
                )
            }
            return
        }

        when (result) {
            is AuctionResult.Win -> {
                // Example: a win at 100 with a server second price of 80 reports highestLossPrice
                // 80; with 120, 0 or no second price, a fallback between 90 and 99 is used.
                val winPrice = currentCodePos.price
                val secondPriceFromServer = result.highestLossCodePos?.price
                reportClientBiddingWin(biddingAd, winPrice, resolveHighestLossPrice(winPrice, secondPriceFromServer))
            }
            is AuctionResult.Loss -> {
                reportClientBiddingLoss(biddingAd, currentCodePos, result.winnerCodePos)
            }
        }
    }

    private fun reportClientBiddingWin(biddingAd: IBidding?, expectCostPrice: Int, highestLossPrice: Int) {
        if (biddingAd == null) return
        // runCatching keeps an exception thrown by the SDK from reaching the caller.
        runCatching {
            val payload = hashMapOf<String, Any?>(
                "expectCostPrice" to expectCostPrice,
                "highestLossPrice" to highestLossPrice
            )
            biddingAd.sendWinNotification(payload)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("优良汇客户端 Bidding 竞胜回传：payload=$payload")
            }
        }.onFailure {
            if (DebugConfig.debugEnabled) {
                AdLogHelper.a("优良汇客户端 Bidding 竞胜回传失败：", it.message)
            }
        }
    }

    private fun reportClientBiddingLoss(biddingAd: IBidding?, currentCodePos: CodePos, winnerCodePos: CodePos?) {
        if (biddingAd == null) return
        runCatching {
            val lossReason = resolveLossReason(currentCodePos, winnerCodePos)
            val adnId = resolveWinnerAdnId(winnerCodePos)
            val payload = hashMapOf<String, Any?>(
                "lossReason" to lossReason,
                "adnId" to adnId
            )
            // winPrice is added only when a winner is known, so a loss payload may carry just
            // lossReason and adnId.
            winnerCodePos?.let { payload["winPrice"] = it.price }
            biddingAd.sendLossNotification(payload)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug(
                    "优良汇客户端 Bidding 竞败回传：current=$currentCodePos，winner=$winnerCodePos，payload=$payload"
                )
            }
        }.onFailure {
            if (DebugConfig.debugEnabled) {
                AdLogHelper.a("优良汇客户端 Bidding 竞败回传失败：", it.message)
            }
        }
    }

    private fun resolveHighestLossPrice(winPrice: Int, secondPrice: Int?): Int {
        if (secondPrice != null && secondPrice > 0 && secondPrice < winPrice) {
            return secondPrice
        }
        // Between 1 and 10 is subtracted and the result is clamped at 0, so a win price of 5 may
        // fall back to 0.
        val fallbackSecondPrice = (winPrice - Random.nextInt(1, 11)).coerceAtLeast(0)
        if (DebugConfig.debugEnabled) {
            AlraToLog.logWarn(
                "优良汇客户端 Bidding 二价异常：winPrice=$winPrice，secondPrice=$secondPrice，兜底二价=$fallbackSecondPrice"
            )
        }
        return fallbackSecondPrice
    }

    private fun resolveLossReason(currentCodePos: CodePos, winnerCodePos: CodePos?): Int {
        // Example: a current price of 50 with a winner at 60 or 50 gives 1; a winner at 40, or no
        // winner, gives 10001.
        return if (winnerCodePos != null && winnerCodePos.price >= currentCodePos.price) {
            1
        } else {
            10001
        }
    }

    private fun resolveWinnerAdnId(winnerCodePos: CodePos?): String {
        // An absent winner or a winner from another network gives "2"; a ylh winner gives "4" for
        // actions 2 and 4 and "1" for any other action.
        if (winnerCodePos == null || winnerCodePos.adnId != "ylh") {
            return "2"
        }
        return when (winnerCodePos.action) {
            2, 4 -> {
                // 优量汇竞胜
                "4"
            }

            else -> {
                "1"
            }
        }
    }
}
