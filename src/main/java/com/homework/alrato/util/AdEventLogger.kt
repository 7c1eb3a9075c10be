package com.homework.alrato.util

import com.homework.alrato.AdFormat
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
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
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_material_load",
                "adType" to adType.code.toString(),
                "adPosId" to adPos.adId.orEmpty(),
                "codePosId" to codePos.codePosId.orEmpty(),
                "materialType" to materialType.toString(),
                "loadStatus" to loadStatus.toString(),
                "cost" to cost.toString()
            )
        )
    }
}
