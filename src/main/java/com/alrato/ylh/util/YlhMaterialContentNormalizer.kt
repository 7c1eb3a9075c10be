/*
 * Turns raw ylh material into a JSON string. AdMaterialParser.toAdJson gives the base object. Its
 * adOwner, appName, packageName and downLoadUrl then take the first non-blank value among several
 * keys of the material's ext object, its app_channel_info and its ad_info. The material object is
 * a JSONObject, a parsed JSON string, or the first array element that has ext or app_channel_info.
 * Any exception yields null.
 */
package com.alrato.ylh.util

import com.homework.alrato.common.tool.AdMaterialParser
import org.json.JSONArray
import org.json.JSONObject

object YlhMaterialContentNormalizer {

    fun normalize(rawMaterial: Any?): String? {
        return try {
            val adJsonRaw = AdMaterialParser.toAdJson(rawMaterial) ?: return null
            // A null base gives null, and base output that does not parse as a JSON object is
            // returned as-is, without the ylh fields.
            val adJson = runCatching { JSONObject(adJsonRaw) }.getOrNull() ?: return adJsonRaw
            val ylhRoot = findMaterialObject(rawMaterial)
            val ylhExt = ylhRoot?.optJSONObject("ext")
            // An app_channel_info under ext is preferred over one at the root, while ad_info
            // prefers the root over ext2.
            val ylhAppChannelInfo =
                ylhExt?.optJSONObject("app_channel_info")
                    ?: ylhRoot?.optJSONObject("app_channel_info")
            val reward = ylhRoot?.let { root ->
                root.optJSONObject("ad_info")
                    ?: root.optJSONObject("ext2")?.optJSONObject("ad_info")
            }
            // Owner, app name and package base values are dropped first, so one absent from the
            // candidates below stays absent. The base download URL stays unless a candidate wins.
            adJson.remove("adOwner")
            adJson.remove("appName")
            adJson.remove("packageName")
            // Candidates are in priority order, and the first non-blank one wins: a blank
            // advertiser_name with advertiser set uses advertiser.
            val adOwner =
                firstNotBlank(
                    optNotBlank(reward, "advertiser_name"),
                    optNotBlank(reward, "advertiser"),
                    optNotBlank(reward, "corporation_name"),
                    optNotBlank(ylhExt, "advertiser_name"),
                    optNotBlank(ylhExt, "corporation_name"),
                    optNotBlank(ylhAppChannelInfo, "author_name"),
                    optNotBlank(ylhAppChannelInfo, "developer_name")
                )
            val appName =
                firstNotBlank(
                    optNotBlank(ylhExt, "appname"),
                    optNotBlank(ylhExt, "app_name"),
                    optNotBlank(ylhExt, "real_app_name"),
                    optNotBlank(ylhAppChannelInfo, "app_name")
                )
            val packageName =
                firstNotBlank(
                    optNotBlank(ylhExt, "packagename"),
                    optNotBlank(ylhExt, "package_name"),
                    optNotBlank(ylhExt, "pkg_name"),
                    optNotBlank(ylhExt, "app_package_name")
                )
            val downLoadUrl =
                firstNotBlank(
                    optNotBlank(ylhExt, "pkgurl"),
                    optNotBlank(ylhExt, "download_url"),
                    optNotBlank(ylhExt, "app_download_url"),
                    optNotBlank(ylhExt, "apk_url"),
                    optNotBlank(ylhRoot, "download_url")
                )
            adOwner?.let { adJson.put("adOwner", it) }
            appName?.let { adJson.put("appName", it) }
            packageName?.let { adJson.put("packageName", it) }
            downLoadUrl?.let { adJson.put("downLoadUrl", it) }
            // An empty object, for example a base of {} with no candidates found, gives null
            // rather than "{}".
            if (adJson.length() > 0) adJson.toString() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A top-level object or string is returned without the ext or app_channel_info check. Array
     * elements are resolved in index order, each recursively, so nested arrays and JSON strings
     * are handled too.
     */
    private fun findMaterialObject(value: Any?): JSONObject? {
        return when (value) {
            is JSONObject -> value
            is String -> runCatching { JSONObject(value) }.getOrNull()
            is JSONArray -> {
                (0 until value.length())
                    .asSequence()
                    .mapNotNull { findMaterialObjectAt(value, it) }
                    .firstOrNull { it.has("ext") || it.has("app_channel_info") }
            }

            else -> null
        }
    }

    /** The material object of the array's element at index (RewardActivityFunction's kind 1). */
    @JvmStatic
    fun findMaterialObjectAt(array: JSONArray, index: Int): JSONObject? = findMaterialObject(array.opt(index))

    private fun firstNotBlank(vararg values: String?): String? {
        // Nulls and blank strings are skipped, and the result is null if every value is one of
        // these.
        return values.firstOrNull { !it.isNullOrBlank() }
    }

    private fun optNotBlank(json: JSONObject?, key: String): String? {
        // A missing key, a JSON null or a blank value gives null; isNull is checked first so that
        // a JSON null is never returned as text.
        return json?.takeUnless { it.isNull(key) }?.optString(key)?.takeIf { it.isNotBlank() }
    }
}
