/*
 * Turns raw ad material, either a JSONObject or a JSON string, into a normalized JSON string.
 * AdMaterialParser builds the base object. The owner, app name and package name are then cleared
 * and refilled from the first non-blank value among several alias keys of the raw source, and a
 * download URL is set the same way. Click and deeplink URLs are merged into ordered lists without
 * duplicates. Any exception is printed and yields null.
 */
package com.alrato.baidu.util

import com.homework.alrato.common.tool.AdMaterialParser
import org.json.JSONArray
import org.json.JSONObject

internal object BDMaterialContentNormalizer {

    fun normalize(rawMaterial: Any?): String? {
        return try {
            val materialJson = AdMaterialParser.toAdJson(rawMaterial) ?: return null
            // If the parser output cannot be parsed as a JSON object, it is returned as is, with
            // no normalization.
            val result = runCatching { JSONObject(materialJson) }.getOrNull() ?: return materialJson
            // When the raw material is neither a JSONObject nor a parseable string, source is
            // null. Every lookup below then yields null, and the three removed keys stay absent.
            val source = asJsonObject(rawMaterial)
            val allView = source?.optJSONObject("apo")

            // Removing these keys first means parser-provided values never survive unless an alias
            // in the source supplies them again.
            result.remove("adOwner")
            result.remove("appName")
            result.remove("packageName")

            // Argument order sets priority: a non-blank "adowner" wins over "advertiser", and so
            // on down the list.
            firstNotBlank(
                source?.optNotBlank("adowner"),
                source?.optNotBlank("advertiser"),
                source?.optNotBlank("advertiser_name"),
                source?.optNotBlank("corporation_name"),
                source?.optNotBlank("company_name"),
                source?.optNotBlank("developer_name"),
                source?.optNotBlank("author_name"),
                source?.optNotBlank("sponsor_name"),
                source?.optNotBlank("brand_owner")
            )?.let { result.put("adOwner", it) }

            firstNotBlank(
                source?.optNotBlank("appname"),
                source?.optNotBlank("app_name"),
                source?.optNotBlank("real_app_name"),
                source?.optNotBlank("product_name"),
                source?.optNotBlank("application_name")
            )?.let { result.put("appName", it) }

            firstNotBlank(
                source?.optNotBlank("pk"),
                source?.optNotBlank("packagename"),
                source?.optNotBlank("package_name"),
                source?.optNotBlank("pkg_name"),
                source?.optNotBlank("app_package_name")
            )?.let { result.put("packageName", it) }

            // "downLoadUrl" is not removed beforehand, so a value from the parser stays unless one
            // of these aliases overrides it.
            firstNotBlank(
                source?.optNotBlank("download_url"),
                source?.optNotBlank("app_download_url"),
                source?.optNotBlank("apk_url"),
                source?.optNotBlank("pkgurl")
            )?.let { result.put("downLoadUrl", it) }

            // Existing "targetUrlList" entries keep their place first, followed by "curl", "surl"
            // and then the "fallback" value inside "apo".
            mergeUrls(
                result = result,
                key = "targetUrlList",
                values = arrayOf(
                    source?.optNotBlank("curl"),
                    source?.optNotBlank("surl"),
                    allView?.optNotBlank("fallback")
                )
            )

            mergeUrls(
                result = result,
                key = "deeplinkList",
                values = arrayOf(allView?.optNotBlank("page"))
            )

            // An object with no keys is reported as null rather than "{}".
            if (result.length() > 0) result.toString() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun asJsonObject(rawMaterial: Any?): JSONObject? {
        return when (rawMaterial) {
            is JSONObject -> rawMaterial
            is String -> runCatching { JSONObject(rawMaterial) }.getOrNull()
            else -> null
        }
    }

    /** Merges existing URLs under [key] with the given values, keeping order and dropping blanks and duplicates. */
    private fun mergeUrls(result: JSONObject, key: String, values: Array<String?>) {
        // The insertion-ordered set drops duplicates. For example, an existing ["a"] merged with
        // ("a", null, "b") gives ["a","b"].
        val urls = linkedSetOf<String>()
        when (val existing = result.opt(key)) {
            is JSONArray -> {
                for (index in 0 until existing.length()) {
                    existing.optString(index).takeIf { it.isNotBlank() }?.let { urls.add(it) }
                }
            }
            is String -> existing.takeIf { it.isNotBlank() }?.let { urls.add(it) }
        }
        values.forEach { it?.takeIf { value -> value.isNotBlank() }?.let { urls.add(it) } }
        // If no URL was found, the key is left untouched, so a blank string or an empty array
        // already there remains.
        if (urls.isNotEmpty()) {
            result.put(key, JSONArray(urls.toList()))
        }
    }

    private fun firstNotBlank(vararg values: String?): String? {
        return values.firstOrNull { !it.isNullOrBlank() }
    }

    private fun JSONObject.optNotBlank(key: String): String? {
        // optString gives an empty string for an absent key, so a missing value and a blank value
        // both map to null.
        return optString(key).takeIf { it.isNotBlank() }
    }
}
