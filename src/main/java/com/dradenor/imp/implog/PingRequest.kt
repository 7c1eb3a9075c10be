/*
 * Issues a Volley GET for one tracking URL with response caching turned off, sending the app's
 * WebView user agent as its only header. After a response is delivered, it records a stat event
 * named by logEvent, but only when logEvent is non-null and the URL's rtype query parameter is
 * "1", "2" or "16". The ad item supplies psid, pvid, creative id and two parameters parsed from
 * its ad URL.
 */
package com.dradenor.imp.implog

import android.net.Uri
import android.text.TextUtils

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.router.ImpRouter

class PingRequest(
    private val listItem: AdxAdExchange2.ListItem? = null,
    private val logEvent: String? = "",
    private val url: String? = "",
    listener: Response.Listener<String>? = null,
    errorListener: Response.ErrorListener? = null
) : StringRequest(url, listener, errorListener) {

    init {
        // With caching off, repeated identical pings each reach the network instead of being
        // answered from the cache.
        setShouldCache(false)
    }

    private fun isBackMonitorType(rtypeValue: String?): Boolean {
        if (TextUtils.isEmpty(rtypeValue)) return false
        return TextUtils.equals(
            rtypeValue,
            "1"
        ) || TextUtils.equals(
            rtypeValue,
            "2"
        ) || TextUtils.equals(rtypeValue, "16")
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // A fresh map is returned, so the User-Agent is the only header, and only when common data
        // is available.
        val params = HashMap<String, String>()
        val appInfoProviderProxy = ImpRouter.getAppInfo()
        val impCommonData = appInfoProviderProxy.impCommonData
        if (impCommonData != null) {
            params["User-Agent"] = impCommonData.webViewUserAgent
        }
        return params
    }

    override fun deliverResponse(response: String) {
        super.deliverResponse(response)
        // The default "" event is non-null, so this block still runs for plain pings.
        logEvent?.let {
            val adurl = listItem?.adurl ?: ""
            val psid = listItem?.psid ?: ""
            // A null item or null creative id gives "".
            val adid = (listItem?.creativeid ?: "").toString()
            val pvid = listItem?.pvid ?: ""
            //投放池子
            val flowPond = IMPUrlUtil.safeGetQueryParameter(adurl, "flowPond")
            val lastfrom =
                IMPUrlUtil.safeGetQueryParameter(adurl, "lastfrom")

            val cuidNew = ImpRouter.getAppInfo().cuid
            if (url != null && url.isNotEmpty()) {
                val uri = Uri.parse(url)
                val rtypeValue = uri.getQueryParameter("rtype")
                // For example, "...?rtype=16" is logged, while a missing rtype or "rtype=3"
                // returns without logging.
                if (!isBackMonitorType(rtypeValue)) return
                NLogUtils.onNlogStatEvent(
                    logEvent, "psid", psid, "pvid", pvid,
                    "flowPond", flowPond, "plat", "zybAPP",
                    "lastfrom", lastfrom, "cuid", cuidNew, "crtvid", adid
                )

            }

        }
    }
}
