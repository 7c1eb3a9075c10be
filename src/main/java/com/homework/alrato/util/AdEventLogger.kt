package com.homework.alrato.util

import com.homework.alrato.AdFormat
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.fastad.common.AdSlot
import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect

/**
 * The ad aggregator's event reports, sent through AdReportManager. Each report names its event in
 * "nlogAid", as AdExposureTracker's "showAd" does.
 */
object AdEventLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Outcome of a server config request: type 1 success, 2 failure; cost in ms of
     * SystemClock.elapsedRealtime(); version of the model held; msg the error, or "".
     */
    @JvmStatic
    fun reportConfigCost(type: Int, cost: Long, version: String, msg: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_config_cost",
                "type" to type.toString(),
                "cost" to cost.toString(),
                "version" to version,
                "msg" to msg
            )
        )
    }

    /**
     * Time in ms taken to read the stored config at start, with the version it held.
     */
    @JvmStatic
    fun reportLocalConfigCost(cost: Long, version: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_local_config_cost",
                "cost" to cost.toString(),
                "version" to version
            )
        )
    }

    /**
     * The feed cache pool was found empty: type "3" when a cached ad is taken and none is left,
     * "4" when the periodic cache check finds none and stops.
     */
    @JvmStatic
    fun reportCacheEmpty(type: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_cache_empty",
                "type" to type
            )
        )
    }

    /**
     * How an ad's material (materialType) loaded: loadStatus, and the ms since the slot began to
     * load (SystemClock.elapsedRealtime()).
     */
    @JvmStatic
    fun logMaterialLoad(adType: AdFormat, codePos: CodePos, adPos: AdPos, materialType: Int, loadStatus: Int, cost: Long) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_material_load"
        putAdParams(params, codePos, adPos, adType)
        params["materialType"] = materialType.toString()
        params["loadStatus"] = loadStatus.toString()
        params["cost"] = cost.toString()
        AdReportManager().sendReport(params)
    }

    /**
     * Puts the ad's identity into a report: its format, ad position (and request) and code
     * position with its network and price.
     */
    @JvmStatic
    fun putAdParams(params: MutableMap<String, in String>, codePos: CodePos, adPos: AdPos, adType: AdFormat) {
        params["adType"] = adType.code.toString()
        params["adPosId"] = adPos.adId.orEmpty()
        params["adPosReqId"] = adPos.adPosReqId.orEmpty()
        params["codePosId"] = codePos.codePosId.orEmpty()
        params["adnId"] = codePos.adnId.orEmpty()
        params["price"] = codePos.price.toString()
    }

    /**
     * An ad event (1000: rendered) with the ms since the ad was shown (showStartTime,
     * SystemClock.elapsedRealtime()).
     */
    @JvmStatic
    fun logEvent(eventId: Int, codePos: CodePos, adPos: AdPos, adType: AdFormat, showStartTime: Long) {
        val params = HashMap<String, String>()
        params["nlogAid"] = eventId.toString()
        putAdParams(params, codePos, adPos, adType)
        params["cost"] = (SystemClock.elapsedRealtime() - showStartTime).toString()
        AdReportManager().sendReport(params)
    }

    /** An ad event (1001: render failed) with its message. */
    @JvmStatic
    fun logEvent(eventId: Int, codePos: CodePos, adPos: AdPos, adType: AdFormat, message: String?) {
        val params = HashMap<String, String>()
        params["nlogAid"] = eventId.toString()
        putAdParams(params, codePos, adPos, adType)
        params["msg"] = message.orEmpty()
        AdReportManager().sendReport(params)
    }

    /**
     * The outcome of a reward position: rewarded or not, and whether it went the fallback way
     * (the reward given without the ad, after its failures).
     */
    @JvmStatic
    fun logPosition(codePos: CodePos, adPos: AdPos, rewarded: Boolean, fallback: Boolean) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_reward_result"
        putAdParams(params, codePos, adPos, AdFormat.REWARD)
        params["rewarded"] = if (rewarded) "1" else "0"
        params["fallback"] = if (fallback) "1" else "0"
        AdReportManager().sendReport(params)
    }

    /** How long (ms of SystemClock.elapsedRealtime()) an ad stayed shown before it was skipped. */
    @JvmStatic
    fun logExposureDuration(adType: AdFormat, codePos: CodePos, duration: Long, adPos: AdPos) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_exposure_duration"
        putAdParams(params, codePos, adPos, adType)
        params["duration"] = duration.toString()
        AdReportManager().sendReport(params)
    }

    /** A code position's ad failed to load (msg: the error), or its result came too late. */
    @JvmStatic
    fun logLoadFailed(adType: AdFormat, codePos: CodePos, adPos: AdPos?, msg: String?) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_load_fail"
        putAdParams(params, codePos, adPos ?: AdPos(), adType)
        params["msg"] = msg.orEmpty()
        AdReportManager().sendReport(params)
    }

    /** A code position's ad loaded, in codePos.adLoadedCostTime ms. */
    @JvmStatic
    fun logLoadSuccess(adType: AdFormat, codePos: CodePos, adPos: AdPos?) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_load_success"
        putAdParams(params, codePos, adPos ?: AdPos(), adType)
        params["cost"] = codePos.adLoadedCostTime.toString()
        AdReportManager().sendReport(params)
    }

    /**
     * A code position's ad loaded in codePos.adLoadedCostTime ms; source and extra name the
     * request (the strategy's reportSource and reportExtra).
     */
    @JvmStatic
    fun logLoadCost(source: String?, codePos: CodePos, extra: String?) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_code_pos_cost",
                "source" to source.orEmpty(),
                "codePosId" to codePos.codePosId.orEmpty(),
                "adnId" to codePos.adnId.orEmpty(),
                "cost" to codePos.adLoadedCostTime.toString(),
                "extra" to extra.orEmpty()
            )
        )
    }

    /** The whole load of an ad position timed out after cost ms. */
    @JvmStatic
    fun logTimeout(adPosReqId: String?, adPosId: String, cost: Long, extra: String?) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_load_timeout",
                "adPosReqId" to adPosReqId.orEmpty(),
                "adPosId" to adPosId,
                "cost" to cost.toString(),
                "extra" to extra.orEmpty()
            )
        )
    }

    /**
     * Time in ms an ad position's load took: stage 1 at the overall timeout, 2 when it ended;
     * loadStatus "1001" ended by the timeout, "1000" otherwise.
     */
    @JvmStatic
    fun logCost(adPosReqId: String?, adPosId: String, cost: Long, stage: Int, loadStatus: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_load_cost",
                "adPosReqId" to adPosReqId.orEmpty(),
                "adPosId" to adPosId,
                "cost" to cost.toString(),
                "stage" to stage.toString(),
                "loadStatus" to loadStatus
            )
        )
    }

    /** An ad network's bidding token could not be had: the network and its message. */
    @JvmStatic
    fun log(adnId: String, message: String?) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_bidding_token_fail",
                "adnId" to adnId,
                "msg" to message.orEmpty()
            )
        )
    }

    /**
     * The click-limit check of an ad (AdClickLimiter): result 0 no click strategy, 1 a strategy
     * applies, 2 passed, 3 blocked; reason of a block 1 click interval, 2 click count, 3 daily
     * shows, 4 downloads; mode 0 the ad alone, 1 the mixture limits, 2 pooled with its extra
     * position.
     */
    @JvmStatic
    fun logStrategyResult(result: Int, reason: Int?, mode: Int?, adSlot: AdSlot) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_click_strategy"
        params["adPosId"] = adSlot.adPos.adId.orEmpty()
        params["codePosId"] = adSlot.adCodePos.codePosId.orEmpty()
        params["result"] = result.toString()
        reason?.let { params["reason"] = it.toString() }
        mode?.let { params["mode"] = it.toString() }
        AdReportManager().sendReport(params)
    }

    /**
     * An ad event of the position: type 1 the ad-free popup; action 2 it was not offered after
     * "next time" (off, over the day's cap, or not drawn).
     */
    @JvmStatic
    fun reportAdEvent(adPos: AdPos?, type: Int, action: Int) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_event",
                "adPosId" to adPos?.adId.orEmpty(),
                "type" to type.toString(),
                "action" to action.toString()
            )
        )
    }

    /**
     * The ad queue request (adReq) of a position's strategy took cost ms and ended as type says
     * (3: failed, with the error's text in msg).
     */
    @JvmStatic
    fun reportStrategyRequest(adPos: AdPos?, cost: Long, type: Int, msg: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_strategy_request",
                "adPosId" to adPos?.adId.orEmpty(),
                "adPosReqId" to adPos?.adPosReqId.orEmpty(),
                "cost" to cost.toString(),
                "type" to type.toString(),
                "msg" to msg
            )
        )
    }
}
