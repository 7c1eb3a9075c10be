/*
 * Starts streaming HTTP requests whose responses are read line by line, and tracks each one by
 * request id. A caller's JSON params go through RequestParameterBuilder to become a request input.
 * That input is sent on a shared, lazily built client, and the resulting Call is attached to a
 * StreamRequestTask. StreamCallback reads the response and posts the results to the main thread,
 * while requestManager ties each task to an activity and view.
 */
package com.homework.ai_tab.net.multi

import com.meituan.robust.ChangeQuickRedirect
import android.app.Activity
import android.content.Context
import android.view.View
import android.os.Handler
import android.os.Looper
import com.homework.ai_tab.net.api.StreamStatLogger
import com.homework.ai_tab.net.multi.impl.HandlerHolder
import com.homework.ai_tab.net.multi.impl.MultiRequestLifeManager
import com.homework.ai_tab.net.multi.impl.RequestParameterBuilder
import com.homework.ai_tab.net.multi.impl.StreamRequestTask
import com.homework.ai_tab.net.stream.StreamMakeupInput
import com.dradenor.net.OkHttpClientFactory
import com.dradenor.net.v2.Call
import com.dradenor.net.v2.NetCallback
import com.dradenor.net.v2.OkRequest
import util.LogUtil
import net.rentarex.CoreCallback
import net.rentarex.HttpMethod
import net.rentarex.RequestError
import org.json.JSONObject
import stream.FileUploadInput
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 流式请求
 */
object MultiStreamApi {

    private const val TAG = "MultiRequestStreamApi"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The object itself, as the shrunk callers reach it. */
    @JvmField
    val instance: MultiStreamApi = this

    /**
     * Built on first use through getOkRequest. Connection-failure retries are off, so a failed
     * stream surfaces as an error instead of being silently resent. A gap of more than one minute
     * between reads or writes ends the call with a timeout.
     */
    private val clientLazy = lazy {
        OkHttpClientFactory.getInstance().createClientBuilder().apply {
            retryOnConnectionFailure(false)
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
        }.build()
    }

    private val requestLazy = lazy { OkRequest(clientLazy.value) }

    /**
     * Handler on the main looper; StreamCallback posts cancel and network-error results through
     * it, so those callbacks run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val requestHelper = RequestParameterBuilder()

    val callbackDispatcher = HandlerHolder(mainHandler)

    internal val requestManager = MultiRequestLifeManager()

    /**
     * 处理后续数据内容为 \n 流
     */
    suspend fun requestStream2(params: JSONObject, requestId: String, callback: CoreCallback): StreamRequestTask? {
        // A missing or blank url is reported with code -1 and returns null without logging a start
        // stat, so there is no task to bind.
        val url = params.optString("url")
        if (url.isBlank()) {
            callback.onError(RequestError(-1, "URL cannot be empty", "", Exception()), requestId)
            return null
        }
        val httpRequestParam = requestHelper.buildRequest(params)

        val fileData = httpRequestParam.fileData
        val fileNames = fileData?.fileNames
        val fileByte = fileData?.fileBytes

        // A multipart upload is used only when both file names and file bytes are present; if
        // either is missing, a plain stream input is built instead.
        val httpRequest = if (fileNames != null && fileByte != null) {
            FileUploadInput(fileNames, fileByte, httpRequestParam.url, httpRequestParam.params, httpRequestParam.method.toHttpMethod())
        } else {
            StreamMakeupInput(
                httpRequestParam.url, httpRequestParam.params, httpRequestParam.method.toHttpMethod(), InputStream::class.java
            )
        }

        httpRequest.addHeaders(httpRequestParam.headers)
        // Configs are written into the input's params map after it is built, so a config key
        // replaces a request param of the same name.
        httpRequest.addConfigs(httpRequestParam.config)

        LogUtil.log("xyz-ai", "core_httpStreamRequest invoke, hybridRequestModelInput" + httpRequest)
        LogUtil.log(TAG, "Request[$requestId] started!")

        StreamStatLogger.logStart("type", "2", "reqId", requestId)

        // The task exists before the call so the callback can check it for cancellation; the call
        // is attached once requestStream returns it.
        val requestTask = StreamRequestTask(requestId)

        val okHttpCall: Call<InputStream> = getOkRequest().requestStream(httpRequest, createCallback(requestTask, httpRequest, requestId, callback))

        requestTask.bindCall(okHttpCall)
        return requestTask
    }

    private fun StreamMakeupInput.addConfigs(configs: Map<String, String>) {
        configs.forEach { (key, value) ->
            this.params[key] = value
        }
    }

    private fun StreamMakeupInput.addHeaders(headers: Map<String, String>) {
        headers.forEach { (key, value) ->
            this.addHeader(key, value)
        }
    }

    /**
     * Maps the method to the integer code the input constructors take: GET is 0, POST is 1.
     */
    private fun HttpMethod.toHttpMethod(): Int {
        return when (this) {
            HttpMethod.GET -> 0
            HttpMethod.POST -> 1
        }
    }

    internal fun createCallback(requestTask: StreamRequestTask, input: StreamMakeupInput, requestId: String, callback: net.rentarex.StreamCallback): NetCallback<InputStream> {
        return StreamCallback(requestTask, input, requestId, callback)
    }

    /**
     * Starts a stream request for a prepared input and binds it to the activity's lifecycle.
     */
    fun request(activityContext: Context, requestId: String, inputBase: StreamMakeupInput, callback: net.rentarex.StreamCallback) {
        streamRequestCoroutine2(requestId, callback, activityContext, inputBase)
    }

    /**
     * Starts a stream request for a page's params (the page's requestId among them) and binds it
     * to the activity and the page's view.
     */
    fun requestStream(activity: Activity, view: View?, params: JSONObject, callback: CoreCallback) {
        // Runs on the main thread in GlobalScope, so the coroutine itself is not cancelled with
        // the activity; the request's lifetime comes from binding its task inside
        // streamRequestCoroutine.
        GlobalScope.launch(Dispatchers.Main) {
            streamRequestCoroutine(params, params.optString("requestId"), callback, activity, view)
        }
    }

    /**
     * Uses the same request id the task was bound under in bindRequest.
     */
    fun cancelRequest(requestId: String) {
        requestManager.removeRequest(requestId)
    }

    internal fun getOkRequest(): OkRequest {
        return requestLazy.value
    }

}
