/*
 * Turns a request JSONObject (keys "type", "url", "config", "params", "headers") into a
 * RequestBuildResult. buildRequest copies the params into a mutable map and passes it to
 * buildImageParts, which may add an "imageInfo" entry before the same map goes to UrlUtils and
 * into the result. Headers get two fixed entries, may be traversed when HeaderSettings allows, and
 * are then flattened to non-blank strings. Config values are flattened to strings the same way.
 */
package com.homework.ai_tab.net.multi.impl

import dpsdk.DpSdkManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui4.JsonUtils
import app.ui4.UrlUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import settings.HeaderSettings
import net.rentarex.HttpMethod
import net.rentarex.RequestBuildResult
import app.support.LogUtil
import app.support.Md5Hasher

/**
 * Builds normalized HTTP request arguments from a request JSONObject.
 *
 * Responsible for URL joining, header merging, image parameter computation
 * (loading the image bytes when a `pic` reference is supplied) and config extraction.
 */
class RequestParameterBuilder {

    companion object {
        private const val TAG = "RequestParameterBuilder"
    }

    /**
     * Builds [RequestBuildResult] from the provided [requestObj].
     */
    suspend fun buildRequest(requestObj: JSONObject): RequestBuildResult {
        val method = requestObj.optString("type")
        val url = requestObj.optString("url")
        val config = requestObj.optJSONObject("config")
        val params = requestObj.optJSONObject("params")

        val rawHeaders = requestObj.optJSONObject("headers")

        // When headers are present, the puts below change the caller's own headers object inside
        // requestObj, not a copy.
        val headers = rawHeaders ?: JSONObject()
        // Null only when params is missing; a missing "pic" gives "" instead, and buildImageParts
        // treats both as having no image.
        val imgPath = params?.optString("pic")
        // Only the exact lowercase "post" selects POST, so "POST" or a missing type both become
        // GET.
        val httpMethod = if (method == "post") HttpMethod.POST else HttpMethod.GET

        val normalizedParams = mutableMapOf<String, Any>().apply {
            // A key whose value cannot be read is skipped after its stack trace is printed, so the
            // rest still get copied.
            params?.keys()?.forEach { key ->
                try {
                    put(key, params.get(key))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // Must run before the URL step, because it may add "imageInfo" to normalizedParams, which
        // both UrlUtils and the result then see.
        val fileData = buildImageParts(imgPath, normalizedParams, httpMethod)
        val processedUrl = UrlUtils.getQueryValueFromUrl(url, normalizedParams)

        // put replaces any value the caller sent under these two keys.
        headers.put("User-Agent-Forbid-Replace", "true")
        headers.put("Dp-Ticket", DpSdkManager.getTicket())

        if (HeaderSettings.isHeaderHandleEnabled()) {
            JsonUtils.traverse(headers, androidx.concurrent.futures.AdLogHelper())
        }

        // optString turns non-string values into their text form; blank keys or values are
        // dropped, so {"X": " "} leaves no "X" header.
        val headerMap = mutableMapOf<String, String>().apply {
            headers.keys().forEach { key ->
                try {
                    if (key.isBlank()) return@forEach
                    val value = headers.optString(key)
                    if (value.isBlank()) return@forEach
                    put(key, value)
                } catch (e: JSONException) {
                    LogUtil.logError(TAG, "Failed to parse header: $key")
                }
            }
        }

        // Blank string values are dropped, while numbers, booleans and nested JSON are
        // stringified, e.g. 5 becomes "5" and {"a":1} becomes "{\"a\":1}".
        val configMap = mutableMapOf<String, String>().apply {
            config?.keys()?.forEach { key ->
                try {
                    if (key.isBlank()) return@forEach
                    val value = config.get(key)
                    when (value) {
                        is String -> if (!value.isBlank()) {
                            put(key, value)
                        }
                        is Boolean, is Number, is JSONObject, is JSONArray
                            -> put(key, value.toString())
                        null -> {}
                        else -> put(key, value.toString())
                    }
                } catch (e: JSONException) {
                    LogUtil.logError(TAG, "Failed to parse config: $key")
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "Unexpected error parsing config: $key")
                }
            }
        }

        return RequestBuildResult(
            url = processedUrl,
            method = httpMethod,
            params = normalizedParams,
            headers = headerMap,
            config = configMap,
            fileData = fileData
        )
    }

    /**
     * Builds the multipart image parts when [imgPath] is supplied and the method is POST.
     *
     * Attaches an `imageInfo` parameter containing the JSON-serialized MD5 of the image bytes.
     */
    suspend fun buildImageParts(
        imgPath: String?,
        normalizedParams: MutableMap<String, Any>,
        method: HttpMethod
    ): RequestBuildResult.FileData {
        // An image is read only for a non-empty path on a POST; a GET with "pic" gets no file data
        // and no imageInfo.
        val fileBytes: ByteArray? = if (imgPath.isNullOrEmpty() || method != HttpMethod.POST) {
            null
        } else {
            // Loads the picture bytes on the IO dispatcher.
            val dataBytes = withContext(Dispatchers.IO) {
                // A missing path or a directory yields null, which leaves out imageInfo and the
                // file part.
                File(imgPath).takeIf { it.isFile }?.readBytes()
            }
            if (dataBytes != null) {
                val imageInfoJson = JSONObject().also {
                    it.put("picMD5", Md5Hasher.computeMd5(dataBytes))
                }
                // Stored as a JSON string such as {"picMD5":"…"}, replacing any "imageInfo" the
                // caller passed.
                normalizedParams["imageInfo"] = imageInfoJson.toString()
            }
            dataBytes
        }

        // Both lists are null together, or each holds one entry, with the bytes named "image".
        return RequestBuildResult.FileData(
            fileBytes = fileBytes?.let { arrayListOf(it) },
            fileNames = fileBytes?.let { arrayListOf("image") }
        )
    }
}
