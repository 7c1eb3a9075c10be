/*
 * Builds a streaming HTTP request from a JSON description and starts it, registering a cancellable
 * task under the request id. request reads the url, type, params, headers and config, and may read
 * a local picture on the IO dispatcher to send as an upload. It adds fixed headers, then starts
 * the call with a StreamApiCallback that is given the stream, success and error listeners. The
 * resulting task is stored in StreamRequestRegistry.requests under the request id.
 */
package com.homework.ai_tab.net.api

import android.net.Uri
import androidx.collection.StreamHeaderLogger
import app.support.Md5Hasher
import app.support.logError
import app.ui4.JsonUtils
import app.ui4.UrlUtils
import com.baidu.homework.activity.midario.fragment.BookDetailCallbackHandler
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.StringUtils
import com.homework.ai_tab.net.stream.ResultBean
import com.homework.ai_tab.net.stream.StreamMakeupInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import settings.HeaderSettings
import stream.FileUploadInput
import stream.StreamCallback
import dpsdk.DpSdkManager
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference

internal class StreamRequestCoroutine(
    private val params: JSONObject,
    private val requestId: String,
    private val successListener: NetRequest.ResponseListener<ResultBean>,
    private val errorListener: NetRequest.ErrorListener,
    private val onStreamListener: StreamCallback<String>
) {

    suspend fun request() {
        val type = params.optString("type")
        val url = params.optString("url")
        val config = params.optJSONObject("config")
        val requestParams = params.optJSONObject("params")

        val heads: JSONObject? = params.optJSONObject("headers")
        // An empty url returns without starting a call or notifying any listener.
        if (StringUtils.isEmpty(url)) {
            return
        }
        // Only the exact lowercase "post" counts; any other type, including "POST", is sent with
        // method 0.
        val isPost = "post" == type
        var fileBytes: ByteArray? = null
        // The insertion order of the params object's keys is kept, and any key whose value lookup
        // throws is skipped.
        val baseDatas: MutableMap<String, Any> = LinkedHashMap()
        if (requestParams != null) {
            val it: Iterator<String> = requestParams.keys()
            while (it.hasNext()) {
                val key = it.next()
                try {
                    val value = requestParams[key]
                    baseDatas[key] = value
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        val pic = requestParams?.optString("pic")
        // The picture is read only for POST. Its value is parsed as a URI and only the URI's path
        // is used as the file path.
        if (!pic.isNullOrEmpty() && isPost) {
            //如果需要处理图片上传
            fileBytes =
                withContext(Dispatchers.IO) {
                    // A missing or unreadable file yields null, so the request falls back to a
                    // plain stream request without the image.
                    try {
                        val uri = Uri.parse(pic)
                        FileUtils.readBytes(File(uri.path))

                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

            if (fileBytes != null) {
                val imageInfo = JSONObject()
                // The MD5 of the bytes is stored as a JSON string under imageInfo in baseDatas, so
                // it goes both to the url builder and to the request input.
                imageInfo.put("picMD5", Md5Hasher.computeMd5(fileBytes))
                baseDatas["imageInfo"] = imageInfo.toString()
            }
        }

        //2. url合并参数
        val newUrl = UrlUtils.getQueryValueFromUrl(url, baseDatas)

        //3. 初始化请求head
        val headers = heads ?: JSONObject()
        // When the caller supplied headers, these puts modify that same JSON object.
        headers.put("User-Agent-Forbid-Replace", "true")
        headers.put("Dp-Ticket", DpSdkManager.getTicket())
        if (HeaderSettings.isHeaderHandleEnabled()) {
            JsonUtils.traverse(headers, StreamHeaderLogger())
        }

        // 异步网络请求
        val requestModel = if (fileBytes != null) FileUploadInput(
            arrayListOf("image"),
            arrayListOf(fileBytes),
            newUrl, baseDatas,
            if (isPost) 1 else 0
        ) else StreamMakeupInput(newUrl, baseDatas, if (isPost) 1 else 0, InputStream::class.java)

        // copy the non-empty headers into the request
        val headerKeys: Iterator<String> = headers.keys()
        while (headerKeys.hasNext()) {
            val key = headerKeys.next()
            val value = headers.optString(key)
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                requestModel.addHeader(key, value)
            }
        }

        // The config is walked with a handler that holds the request model, after the headers have
        // been copied in.
        JsonUtils.traverse(config, BookDetailCallbackHandler(requestModel))
        logError("lzx-ai", "core_httpStreamRequest invoke, hybridRequestModelInput$requestModel")

        requestModel.addHeader("Connection", "close")
        logError("lzx-ai", "RequestStreamApiV2[$requestId] started!")
        StreamStatLogger
            .logStart("type", "2", "reqId", requestId)
        val task = StreamRequestTask(requestId)
        // Execute a request with handler to receive the response
        val call = NetStreamHelper.okRequest
            .requestStream(
                requestModel,
                StreamApiCallback(
                    requestId, task, requestModel,
                    onStreamListener, successListener, errorListener
                )
            )
        // The call is held weakly, so once it is garbage collected the task reports itself as
        // cancelled.
        task.callRef = WeakReference(call)

        val streamRequestMap =
            StreamRequestRegistry.requests
        // max size 30, try to cleanup the requests that
        // which cancelled, in case of there are too much
        // canceled requests exists.
        if (streamRequestMap.size >= 30) {
            // filterValues builds a separate map, so removing entries from the registry here does
            // not alter the map being iterated. If no entry is cancelled, the registry simply
            // grows past 30.
            val canceledRequests = streamRequestMap.filterValues { it?.isCancelled == true }
            if (canceledRequests.isNotEmpty()) {
                canceledRequests.forEach { streamRequestMap.remove(it.key) }
            }
        }
        // A reused request id replaces the earlier task in the registry.
        streamRequestMap.put(requestId, task)

    }

}
