/*
 * Reads query parameters from URL strings and adds them, using android.net.Uri. An empty URL
 * always gives an empty string.
 */
package com.dradenor.sdk.player.ui.util

import android.net.Uri
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object UrlUtils {

    @JvmStatic
    fun appendParameter(url: String?, key: String?, value: String?): String {
        if (TextUtils.isEmpty(url)) return ""
        var srcQueryParameter: String?
        val srcUri: Uri = Uri.parse(url)
        val destUriBuilder = srcUri.buildUpon()
        // The pair is added only when the key and value are both non-empty and the key is not
        // already in the query. An existing value is therefore never overwritten, and in every
        // other case the URL comes back rebuilt without changes.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            srcQueryParameter = srcUri.getQueryParameter(key)
            if (srcQueryParameter == null) {
                destUriBuilder.appendQueryParameter(key, value)
            }
        }
        srcQueryParameter = destUriBuilder.build().toString()
        return srcQueryParameter
    }

    @JvmStatic
    fun queryParameter(url: String?, key: String?): String? {
        if (TextUtils.isEmpty(url)) return ""
        val uri: Uri? = Uri.parse(url)
        if (uri != null) {
            // Gives null when the key is not in the query.
            return uri.getQueryParameter(key)
        }
        return ""
    }


}
