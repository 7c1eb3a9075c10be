/*
 * Reports client-side bidding results to the Baidu SDK and fetches its bidding token.
 * reportClientBiddingResult sends a win or a loss to a private builder, which fills an info map
 * from the competing code position. callSdk then hands that map, with a listener that only logs,
 * to the caller's report function and swallows anything it throws. getBiddingToken starts the SDK
 * first, then runs prepareRequest on the main dispatcher and requestToken on the IO dispatcher,
 * and always passes a string to the callback.
 */
package com.alrato.baidu.util

import app.data.AuctionResult
import com.baidu.mobads.sdk.api.BiddingListener
import com.alrato.baidu.AlraToBDManager
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.StringCallback
import debug.DebugConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object BaiduBiddingUtil {

    // 其他类型
    private const val UNKNOWN_ADN = 10

    // 7 拼夕夕
    // 8 京准通


    // 其他类型 4
    private const val UNKNOWN_BID_TYPE = 4


    /**
     * Loss reason used when no winner code position is known.
     */
    private const val LOSS_REASON_OTHER = 900

    /**
     * Loss reason used when a winner code position is present.
     */
    private const val LOSS_REASON_BID_FAILED = 203


    fun reportClientBiddingResult(
        currentCodePos: CodePos,
        result: AuctionResult,
        reportWin: (LinkedHashMap<String, Any>, BiddingListener) -> Unit,
        reportLoss: (LinkedHashMap<String, Any>, BiddingListener) -> Unit,
    ) {
        // These three-argument calls resolve to the private reportWin and reportLoss functions,
        // not to the two-argument lambda parameters of the same names. Each lambda is passed on as
        // the report argument.
        when (result) {
            is AuctionResult.Win -> reportWin(
                currentCodePos,
                result.highestLossCodePos,
                reportWin
            )

            is AuctionResult.Loss -> reportLoss(
                currentCodePos,
                result.winnerCodePos,
                reportLoss
            )
        }
    }

    private fun reportWin(
        currentCodePos: CodePos,
        highestLossCodePos: CodePos?,
        report: (LinkedHashMap<String, Any>, BiddingListener) -> Unit,
    ) {
        // On a win, the price, network and bid type come from the highest losing position, or from
        // defaults when it is null.
        val info = buildCommonInfo(highestLossCodePos)
        callSdk("竞胜", currentCodePos, info, report)
    }

    private fun reportLoss(
        currentCodePos: CodePos,
        winnerCodePos: CodePos?,
        report: (LinkedHashMap<String, Any>, BiddingListener) -> Unit,
    ) {
        val info = buildCommonInfo(winnerCodePos)
        // A null winner gives 900, any known winner gives 203. The is_s and is_c values are fixed
        // for every loss.
        info["reason"] =
            if (winnerCodePos == null) LOSS_REASON_OTHER else LOSS_REASON_BID_FAILED
        info["is_s"] = 1
        info["is_c"] = 2
        callSdk("竞败", currentCodePos, info, report)
    }

    private fun buildCommonInfo(codePos: CodePos?): LinkedHashMap<String, Any> {
        // ad_time is epoch seconds cut to Int, and ad_t is always 7. With a null codePos the map
        // is ecpm=0, adn=10, bid_t=4.
        val map = linkedMapOf<String, Any>(
            "ecpm" to (codePos?.price ?: 0),
            "adn" to resolveAdn(codePos),
            "ad_t" to 7,
            "ad_time" to (System.currentTimeMillis() / 1000).toInt(),
            "bid_t" to resolveBidType(codePos)
        )
        return map
    }

    // Maps the ad network id to the code expected by the Baidu SDK.
    private fun resolveAdn(codePos: CodePos?): Int = when (codePos?.adnId) {
        "csj" -> 1
        "ks" -> 3
        "baidu" -> 9
        "ylh" -> 2
        "pdd" -> 7
        "jzt_sdk" -> 8
        else -> UNKNOWN_ADN
    }

    /**
     * action 1 maps to 1, action 2 or 4 maps to 3, and any other or null action maps to 4.
     */
    private fun resolveBidType(codePos: CodePos?): Int = when (codePos?.action) {
        1 -> 1
        2, 4 -> 3
        else -> UNKNOWN_BID_TYPE
    }

    private fun callSdk(
        resultName: String,
        currentCodePos: CodePos,
        info: LinkedHashMap<String, Any>,
        report: (LinkedHashMap<String, Any>, BiddingListener) -> Unit,
    ) {
        // A Throwable from report is caught, so a reporting failure never reaches the auction
        // flow. It is logged only in debug builds.
        try {
            report(
                info,
                BiddingListener { result, message, _ ->
                    if (DebugConfig.isDebug) {
                        AlraToLog.logDebug("百度客户端 Bidding $resultName 回调：result=$result，message=$message，codePos=$currentCodePos")
                    }
                }
            )
            if (DebugConfig.isDebug) {
                AlraToLog.logDebug("百度客户端 Bidding $resultName 回传：current=$currentCodePos，info=$info")
            }
        } catch (e: Throwable) {
            if (DebugConfig.isDebug) {
                AlraToLog.logError("百度客户端 Bidding $resultName 回传失败：${e.message}")
            }
        }
    }

    fun getBiddingToken(
        callback: StringCallback,
        prepareRequest: () -> Unit,
        requestToken: () -> String?,
    ) {
        // Stays empty unless requestToken returns non-null without throwing. The fail path always
        // delivers this empty string.
        var biddingToken = ""
        AlraToBDManager.initBaiduSDK(object : BiddingInitListener {
            override fun success() {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        prepareRequest()
                        // orEmpty turns a null token into an empty string.
                        biddingToken = withContext(Dispatchers.IO) { requestToken() }.orEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Running in finally means the callback fires once on the success path,
                        // whether or not prepareRequest or requestToken threw.
                        AdCodeUtils.log("baidu", biddingToken)
                        callback.onResult(biddingToken)
                    }
                }
            }

            override fun fail(code: Int, message: String) {
                // For example, code 5 with message "err" is logged as "5---err".
                val errorMsg = "$code---$message"
                AdEventLogger.log("baidu", errorMsg)
                callback.onResult(biddingToken)
            }
        })
    }
}
