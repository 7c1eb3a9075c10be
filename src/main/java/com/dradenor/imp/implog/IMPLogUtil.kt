/*
 * Reports ad lifecycle events (shown, clicked, loaded) for one ad item in two ways: a named
 * statistics event through NLogUtils carrying the item's fields, then a ping through PingLogUtils
 * to a URL stored on the item. All three methods build nearly the same field set and differ mainly
 * in event names and which URL is pinged. flowPond and lastfrom are read from the ad URL's query
 * string, while plat and cuid come from ImpRouter's app info.
 */
package com.dradenor.imp.implog

import com.dradenor.imp.ext.impLog
import com.dradenor.imp.implog.IMPUrlUtil.FLOW_POND
import com.dradenor.imp.implog.IMPUrlUtil.LAST_FROM
import com.dradenor.imp.implog.IMPUrlUtil.safeGetQueryParameter
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.router.ImpRouter

object IMPLogUtil {
    fun logShow(listItem: AdxAdExchange2.ListItem, vararg pingExtras: String) {
        // Both values are empty strings when adurl is null, lacks the parameter or cannot be
        // parsed.
        val flowPond = safeGetQueryParameter(listItem.adurl, FLOW_POND)
        val lastFrom = safeGetQueryParameter(listItem.adurl, LAST_FROM)
        // Arguments after the event name alternate name and value; missing item fields become
        // empty strings so every pair keeps its place.
        NLogUtils.onNlogStatEvent("ADX_ITEM_SHOW",
            "from", listItem.dspname ?: "",
            "psId", listItem.psid ?: "",
            "isBackground", "0",
            "adtitle", listItem.adtitle ?: "",
            "adtitle2", listItem.adtitle2 ?: "",
            "img", listItem.img ?: "",
            "pvid", listItem.pvid ?: "",
            "psid", listItem.psid ?: "",
            "crtvid", listItem.creativeid.toString() ?: "",
            "flowPond", flowPond,
            "lastfrom", lastFrom,
            "plat", ImpRouter.getAppInfo().impCommonData?.appIdForImpLogMonitor ?: "",
            "cuid", ImpRouter.getAppInfo().cuid,
            "adurl", listItem.adurl ?: "")
        // Debug-only trace; it does not change what is reported.
        impLog("====>Ad show")
        // The show ping targets rdposturl after it passes through appendTimestampMillisecond.
        PingLogUtils.sendPing(listItem, "ADX_ITEM_SHOW_BACK", PingLogUtils.appendTimestampMillisecond(listItem.rdposturl),
            *(pingExtras.let {
                // Caller extras follow the fixed __IP__ (empty) and __POST_TIME__ (current epoch
                // millis) entries; extras k, v give __IP__, empty, __POST_TIME__, now, k, v.
                if (it.isNotEmpty()) arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString(), *it)
                else arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString())
            }))
    }

    fun logClick(listItem: AdxAdExchange2.ListItem, vararg pingExtras: String) {
        val flowPond = safeGetQueryParameter(listItem.adurl, FLOW_POND)
        val lastFrom = safeGetQueryParameter(listItem.adurl, LAST_FROM)
        NLogUtils.onNlogStatEvent("ADX_ITEM_CLICK",
            "from", listItem.dspname ?: "",
            "psId", listItem.psid ?: "",
            "isBackground", "0",
            "adtitle", listItem.adtitle ?: "",
            "adtitle2", listItem.adtitle2 ?: "",
            "img", listItem.img ?: "",
            "pvid", listItem.pvid ?: "",
            "psid", listItem.psid ?: "",
            "crtvid", listItem.creativeid.toString() ?: "",
            "flowPond", flowPond,
            "lastfrom", lastFrom,
            "plat", ImpRouter.getAppInfo().impCommonData?.appIdForImpLogMonitor ?: "",
            "cuid", ImpRouter.getAppInfo().cuid,
            "adurl", listItem.adurl ?: "",
            "isBackground", "0")
        impLog("====>Ad Click")
        // Click pings target thirdclickurl rather than rdposturl.
        PingLogUtils.sendPing(listItem, "ADX_ITEM_CLICK_BACK", PingLogUtils.appendTimestampMillisecond(listItem.thirdclickurl),
            *(pingExtras.let {
                if (it.isNotEmpty()) arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString(), *it)
                else arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString())
            }))
    }

    fun logLoaded(listItem: AdxAdExchange2.ListItem, vararg pingExtras: String) {
        val flowPond = safeGetQueryParameter(listItem.adurl, FLOW_POND)
        val lastFrom = safeGetQueryParameter(listItem.adurl, LAST_FROM)
        // Same fields as the show event, reported under ADX_LOAD_SUCCESS.
        NLogUtils.onNlogStatEvent("ADX_LOAD_SUCCESS",
            "from", listItem.dspname ?: "",
            "psId", listItem.psid ?: "",
            "isBackground", "0",
            "adtitle", listItem.adtitle ?: "",
            "adtitle2", listItem.adtitle2 ?: "",
            "img", listItem.img ?: "",
            "pvid", listItem.pvid ?: "",
            "psid", listItem.psid ?: "",
            "crtvid", listItem.creativeid.toString() ?: "",
            "flowPond", flowPond,
            "lastfrom", lastFrom,
            "plat", ImpRouter.getAppInfo().impCommonData?.appIdForImpLogMonitor ?: "",
            "cuid", ImpRouter.getAppInfo().cuid,
            "adurl", listItem.adurl ?: "")
        impLog("====>Ad Loaded")
        // Load pings target thirdadurl.
        PingLogUtils.sendPing(listItem, "ADX_LOAD_SUCCESS_BACK", PingLogUtils.appendTimestampMillisecond(listItem.thirdadurl),
            *(pingExtras.let {
                if (it.isNotEmpty()) arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString(), *it)
                else arrayOf("__IP__", "", "__POST_TIME__", System.currentTimeMillis().toString())
            }))
    }

}
