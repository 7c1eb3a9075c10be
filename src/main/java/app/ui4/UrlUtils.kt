package app.ui4

import android.net.Uri

/**
 * Query handling of the stream requests' urls.
 */
object UrlUtils {

    /** The url with each parameter appended to its query, encoded; e.g. "/a?x=1" with y=2 gives "/a?x=1&y=2". */
    @JvmStatic
    fun getQueryValueFromUrl(url: String, params: Map<String, Any?>): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value?.toString() ?: "")
        }
        return builder.build().toString()
    }
}
