/*
 * URL helpers: prefixing relative paths and appending one query parameter.
 */
package com.syronix.lib_correct.util

object UrlUtils {

    fun toAbsoluteUrl(path: String): String {
        if (path.startsWith("http") || path.startsWith("")) {
            return path
        }
        return "www-sdk.example$path"
    }

    /**
     * 在 URL 后追加查询参数。
     */
    fun appendQuery(url: String, key: String, value: String): String {
        // Empty key or value returns the URL unchanged; otherwise "p" with k and v becomes
        // "p?k=v", and "p?a=1" becomes "p?a=1&k=v".
        if (key.isEmpty() || value.isEmpty()) {
            return url
        }
        return if (url.contains("?")) {
            "$url&$key=$value"
        } else {
            "$url?$key=$value"
        }
    }
}
