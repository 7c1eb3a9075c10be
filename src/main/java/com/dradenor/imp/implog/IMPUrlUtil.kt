/*
 * Reads one query parameter from a URL string, returning an empty string rather than null or an
 * exception.
 */
package com.dradenor.imp.implog

import android.net.Uri
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object IMPUrlUtil {

    const val FLOW_POND = "flowPond"
    const val LAST_FROM = "lastfrom"
    const val PLAT = "zybAPP"

    @JvmStatic
    fun safeGetQueryParameter(url: String?, key: String?): String {
        var data = ""
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return data
        }
        val uri: Uri = Uri.parse(url)
        try {
            // Opaque URIs such as mailto:x make getQueryParameter throw; the catch turns that into
            // an empty string.
            data = uri.getQueryParameter(key) ?: ""
        } catch (e: Exception) {
            data = ""
            e.printStackTrace()
        }
        return data
    }
}
