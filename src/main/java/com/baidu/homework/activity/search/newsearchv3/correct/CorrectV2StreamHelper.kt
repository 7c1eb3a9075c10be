/*
 * Runs two server-sent-event streams, one for image correction and one for text correction, and
 * gathers their "correct" chunks into the shared CorrectResult caches. startStreamConnect2 resets
 * one kind's flags and cache, then posts sid and reasonData through MultiStreamApi. Each streamed
 * line goes to an SseEventParser, whose events reach dispatchEvent. Handlers run on a
 * single-parallelism scope, and "done" and "error" set the per-kind flags on the main thread.
 * isResultReady reads those flags and caches, and the scope is dropped only after both kinds have
 * ended.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.util.Log
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult
import com.baidu.homework.base.NetworkConfig
import com.homework.ai_tab.net.action.SseEventParser
import com.homework.ai_tab.net.multi.MultiStreamApi
import com.dradenor.gson.GsonUtils
import dpsdk.DpSdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.rentarex.RequestError
import org.json.JSONException
import stream.FileUploadInput

/**
 * One instance tracks both kinds at once, while the caches live in CorrectResult and are reached
 * statically, not per instance.
 */
class CorrectV2StreamHelper {
    /**
     * limitedParallelism(1) runs the launched handlers one at a time in dispatch order, so chunks
     * reach the caches in the order the parser emitted them.
     */
    private var scope: CoroutineScope? =
        CoroutineScope(Dispatchers.Default.limitedParallelism(1))

    /**
     * A kind has ended when its success or error flag is true. Start clears both flags, "done"
     * sets success, and "error" sets error; each outcome also clears the other flag.
     */
    private var imageSuccess: Boolean = false
    private var textSuccess: Boolean = false
    private var imageError: Boolean = false
    private var textError: Boolean = false
    private fun dispatchEvent(event: String, data: String, isImageCorrection: Boolean) {
        // A "done" or "error" event cancels and nulls the scope once both kinds have ended, so the
        // next event creates a fresh one.
        if (scope == null) {
            scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
        }
        scope?.launch {
            handleStreamEvent(event, data, isImageCorrection)
        }
    }

    private suspend fun handleStreamEvent(event: String, data: String, isImageCorrection: Boolean) {
        when (event) {
            "correct" -> {
                // 正常数据流
                val model: CorrectResult.ReasonModel? =
                    GsonUtils.fromJsonSafe(data, CorrectResult.ReasonModel::class.java)
                // Chunks are keyed by seqno in a LinkedHashMap, which keeps insertion order. A
                // missing seqno maps to 0, a repeated seqno overwrites the earlier chunk, and a
                // chunk that does not parse is dropped.
                if (isImageCorrection) {
                    if (CorrectResult.answerCache == null) {
                        CorrectResult.answerCache = LinkedHashMap()
                    }
                    if (model != null) CorrectResult.answerCache?.put(model.seqno, model)
                } else {
                    if (CorrectResult.reasonCache == null) {
                        CorrectResult.reasonCache = LinkedHashMap()
                    }
                    if (model != null) CorrectResult.reasonCache?.put(model.seqno, model)
                }
            }
            "done" -> {
                // The flags are written on the main thread rather than on the worker that stores
                // chunks.
                withContext(Dispatchers.Main) {
                    if (isImageCorrection) {
                        imageSuccess = true
                        imageError = false
                    } else {
                        textSuccess = true
                        textError = false
                    }
                    cancelScopeOnceBothEnded()
                }
            }
            "error" -> {
                withContext(Dispatchers.Main) {
                    if (isImageCorrection) {
                        // An error throws away every chunk of that kind, so isResultReady reports
                        // false until a later request for that kind ends with "done".
                        CorrectResult.answerCache?.clear()
                        CorrectResult.answerCache = null
                        imageSuccess = false
                        imageError = true
                    } else {
                        CorrectResult.reasonCache?.clear()
                        CorrectResult.reasonCache = null
                        textSuccess = false
                        textError = true
                    }
                    cancelScopeOnceBothEnded()
                }
            }
        }
    }

    /**
     * Cancelling stops any events still queued on the scope, so it waits until both kinds have
     * ended, by "done" or "error".
     */
    private fun cancelScopeOnceBothEnded() {
        // For example, an image "done" while text is still streaming leaves the scope alive. A
        // later text "error" makes both sides true and cancels the scope.
        if ((imageSuccess || imageError) && (textSuccess || textError)) {
            scope?.cancel()
            scope = null
        }
    }

    /**
     * Ready means this kind's stream ended with "done" and left at least one chunk. A "done" with
     * a null or empty cache still returns false.
     */
    fun isResultReady(isImageCorrection: Boolean): Boolean {
        if (isImageCorrection) {
            if (!imageSuccess) {
                return false
            }
            if (CorrectResult.answerCache.isNullOrEmpty()) {
                return false
            }
        } else {
            if (!textSuccess) {
                return false
            }
            if (CorrectResult.reasonCache.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * 开启数据流
     */
    fun startStreamConnect2(
        activity: NewV2CorrectSearchActivity,
        sid: String?,
        reasonData: String?,
        isImageCorrection: Boolean
    ) {
        if (sid.isNullOrEmpty() || reasonData.isNullOrEmpty()) {
            Log.e("CorrectV2StreamHelper", "startStreamConnect() params error: sid: $sid, reasonData: $reasonData")
            return // 非空和校验
        }
        // The id is the fixed prefix plus the current time in milliseconds, so two calls in the
        // same millisecond share an id.
        val requestId = "new_v2_correct_page_id_" + System.currentTimeMillis()
        // Only the requested kind is reset. The other kind's flags and cache stay as they are, so
        // an image stream and a text stream can overlap.
        if (isImageCorrection) {
            imageSuccess = false
            imageError = false
            CorrectResult.answerCache?.clear()
            CorrectResult.answerCache = null
        } else {
            textSuccess = false
            textError = false
            CorrectResult.reasonCache?.clear()
            CorrectResult.reasonCache = null
        }
        // Each parsed event goes to dispatchEvent with this request's kind captured in the
        // closure.
        val sseParser = SseEventParser(object : SseEventParser.SseEventListener {
            override fun onEventSource(id: String, event: String, data: String) {
                try {
                    dispatchEvent(event, data, isImageCorrection)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        val headers = ArrayList<Any>()
        val configs = ArrayList<Any>()
        val action = NetworkConfig.resolveAddress("toolcenter") + "/aisearch/submit/reason"
        val params = hashMapOf("sid" to sid, "reasonData" to reasonData)
        val addHeader = HashMap<String, String>()
        addHeader["Dp-Ticket"] = DpSdkManager.getTicket()
        val addConfig = HashMap<String, String>()
        val callback = FileUploadInput(headers, configs, action, params, 1)
        for(add_header in addHeader) {
          callback.addHeader(add_header.key, add_header.value)
        }
        for(add_config in addConfig) {
            callback.addConfig(add_config.key, add_config.value)
        }
        // The callback carries the parser and the kind, and turns transport failures into "error"
        // events for that kind.
        MultiStreamApi.request(
            activity, requestId, callback,
            StreamCallback(sseParser, isImageCorrection, this@CorrectV2StreamHelper)
        )
    }

    /** A request config goes into the request's params, as MultiStreamApi's addConfigs puts them. */
    private fun FileUploadInput.addConfig(key: String, value: String) {
        this.params[key] = value
    }

    private class StreamCallback(
        val sseParser: SseEventParser,
        val isImageCorrection: Boolean,
        val helper: CorrectV2StreamHelper
    ) : net.rentarex.StreamCallback {
        override fun onPreRequest() {

        }
        override fun onCanceled(requestId: String) {
            Log.e("CorrectV2StreamHelper", "MultiRequestStreamApi request cancel requestId: $requestId")
            // A cancelled request ends its kind the same way a server "error" does, clearing its
            // cache.
            helper.dispatchEvent("error", "", isImageCorrection)
        }

        override fun onError(error: RequestError?, requestId: String) {
            Log.e("CorrectV2StreamHelper", "MultiRequestStreamApi request error: err: $error requestId: $requestId")
            helper.dispatchEvent("error", "", isImageCorrection)
        }

        override fun onSuccess(requestId: String) {
            // At stream end, a kind whose cache is still null has had no "correct" event handled
            // since start, so it is reported as an error. Otherwise completion rests on the
            // server's own "done" event.
            if (isImageCorrection && CorrectResult.answerCache == null ||
                !isImageCorrection && CorrectResult.reasonCache == null) {
                helper.dispatchEvent("error", "", isImageCorrection)
            }
        }

        override fun onStreamData(data: String, requestId: String, isLastRequest: Boolean) {
            // Each chunk is handed to the parser as a line, and the parser's events come back
            // through onEventSource.
            sseParser.parseLine(data)
        }
    }
}
