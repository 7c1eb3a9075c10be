/*
 * Starts a streaming HTTP request for the page's core_httpStreamRequest call and routes its output
 * back to the web view. Each stream chunk goes through an SseEventParser, and its events are
 * pushed to window.notifyStreamResult as they arrive. The final success or failure answers the
 * original JS callback once, with the elapsed time. Before the request starts, its id is recorded
 * against the activity's lifecycle in ApiRegistry, with one RequestStreamObserver per owner, and
 * the request then runs in a StreamRequestCoroutine on the main dispatcher.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.net.api.NetStreamHelper
import com.homework.ai_tab.net.api.ApiRegistry
import com.homework.ai_tab.net.api.RequestStreamObserver
import com.homework.ai_tab.net.api.StreamRequestCoroutine
import com.homework.ai_tab.net.stream.ResultBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.hybrid.stat.HybridStat
import com.syronix.hybrid.util.HyLogUtils
import com.syronix.hybrid.util.NlogUtils
import com.dradenor.annotation.FeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.support.logError
import org.json.JSONException
import org.json.JSONObject
import stream.StreamCallback

@FeAction(name = "core_httpStreamRequest")
open class CoreHttpStreamRequestAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports a finished request through onePercentStat with page URL, method, request URL and
         * duration, then logs it at info level; a duration of 350 is sent as the string "350" and
         * logged as cost [350ms].
         */
        @JvmStatic
        fun logStatSuc(webUrl: String?, reqUrl: String?, method: String?, duration: Long) {
            if (PatchProxy.proxy(arrayOf(webUrl, reqUrl, method, duration), null,
                    CoreHttpStreamRequestAction.changeQuickRedirect, true, 26617,
                    arrayOf(String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType),
                    Void.TYPE).isSupported) {
                return
            }

            HybridStat.onePercentStat("HybridCoreHttpRequestSuc").pageUrl(webUrl).put("method", method).put("reqUrl", reqUrl).put("duration", duration.toString() + "").send()
            HyLogUtils.logger.i("CHRA Suc: cost [%dms] %s %s on page: %s", duration, method, reqUrl, webUrl)
        }

        /**
         * Works like logStatSuc but for failures: it goes through hundredPercentStat with errMsg
         * added and is logged as a warning, and errMsg appears only in the stat, not in the log
         * line.
         */
        @JvmStatic
        fun logStatFail(webUrl: String?, reqUrl: String?, method: String?, duration: Long, errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(webUrl, reqUrl, method, duration, errMsg), null,
                    CoreHttpStreamRequestAction.changeQuickRedirect, true, 26618,
                    arrayOf(String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java),
                    Void.TYPE).isSupported) {
                return
            }

            HybridStat.hundredPercentStat("HybridCoreHttpRequestFail").pageUrl(webUrl).put("method", method).put("reqUrl", reqUrl).put("duration", duration.toString() + "").put("errMsg", errMsg).send()
            HyLogUtils.logger.w("CHRA Fail: cost [%dms] %s %s on page: %s", duration, method, reqUrl, webUrl)
        }

        /**
         * Forwards the event name and its string arguments to NlogUtils.statDeprecated with a
         * count of 1; the vararg array is spread back into separate arguments.
         */
        @JvmStatic
        fun logStatistic(event: String?, vararg stringArray: String?) {
            if (PatchProxy.proxy(arrayOf(event, stringArray), null,
                    CoreHttpStreamRequestAction.changeQuickRedirect, true, 26616, arrayOf(String::class.java, Array<String>::class.java),
                    Void.TYPE).isSupported) {
                return
            }

            NlogUtils.statDeprecated(event, 1, *stringArray)
        }
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Returns when a redirect through changeQuickRedirect is supported or the activity is
        // null; null params end the call on the next line, so in each of these cases no request
        // starts and nothing is sent to the page.
        if (PatchProxy.proxy(arrayOf(activity, params, returnCallback), this,
                changeQuickRedirect, false, 26615, arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE).isSupported || activity == null
        ) {
            return
        }
        val jsParams = params ?: return

        // requestId and index default to empty strings when absent; both are echoed in every
        // streamed event, and requestId also appears in error replies.
        val streamRequestId = jsParams.optString("requestId")
        val headers = jsParams.optJSONObject("headers")
        val index=jsParams.optString("index")
        logError("dev-ai", "core_httpStreamRequest invoke, params = $params")
        // Header filling is best effort: any exception raised here is printed, and the request
        // still starts.
        try {
            // The web view's user agent is used only when the page set no User-Agent of its own
            // and the callback comes from a web view.
            if (!headers.has("User-Agent")) {
                if (returnCallback != null && returnCallback.isWebViewCallback) {
                    headers.put("User-Agent", returnCallback.webview.settings.userAgentString)
                }
            }
            if (returnCallback != null && returnCallback.isWebViewCallback) {
                // Referer is overwritten with the web view's current URL whenever the callback
                // comes from a web view, even if the page supplied one.
                headers.put("Referer", returnCallback.webview.url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // streamCallback below feeds the parser raw stream chunks, and the parser calls
        // onEventSource for each event it reports.
        val eventSourceReader = SseEventParser(object : SseEventParser.SseEventListener {
            override fun onEventSource(id: String, eventType: String, data: String) {
                if (PatchProxy.proxy(
                        arrayOf(streamRequestId, index, returnCallback, id, eventType, data),
                        null,
                        changeQuickRedirect,
                        true,
                        26619,
                        arrayOf(String::class.java, String::class.java, HybridWebView.JsCallback::class.java, String::class.java, String::class.java, String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                try {
                    // Example: event id "1", type "message" and data "hi" for requestId "r1" and
                    // index "0" become
                    // {"requestId":"r1","data":{"id":"1","eventType":"message","data":"hi"},"index":"0"}
                    // and are passed to window.notifyStreamResult.
                    val eventJson = JSONObject()
                    eventJson.put("id", id)
                    eventJson.put("eventType", eventType)
                    eventJson.put("data", data)

                    val resultJson = JSONObject()
                    resultJson.put("requestId", streamRequestId)
                    resultJson.put("data", eventJson)
                    resultJson.put("index", index)


                    // The script checks for notifyStreamResult before calling it, so a page
                    // without that function ignores the event; nothing is sent when the callback
                    // or its web view is null.
                    if (returnCallback != null && returnCallback.webview != null) {
                        returnCallback.webview.loadUrl("javascript:if(window&&window.notifyStreamResult)window.notifyStreamResult($resultJson)")
                        logError("dev-ai", "core_httpStreamRequest invoke, responseType = $resultJson")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })

        // startTime is captured before the request starts; both listeners subtract it from
        // System.currentTimeMillis() to fill loadTimes.
        val startTime = HybridStat.timestamp()


        val responseListener: NetRequest.ResponseListener<ResultBean> = object : NetRequest.ResponseListener<ResultBean>() {
            override fun onResponse(httpResult: ResultBean?) {
                if (PatchProxy.proxy(
                        arrayOf(httpResult),
                        this,
                        changeQuickRedirect,
                        false,
                        26620,
                        arrayOf(ResultBean::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                // Success only signals completion: httpResult is not forwarded, data is null and
                // errCode is 0, so an elapsed difference of 1200 gives
                // {"errorTips":"","errCode":0,"loadTimes":1200,"data":null}.
                returnCallback?.call(
                    "{\"errorTips\":\"\",\"errCode\":0,\"loadTimes\":" + (System.currentTimeMillis() - startTime) + ",\"data\":null}"
                )
            }
        }

        val errorListener: NetRequest.ErrorListener = object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                if (PatchProxy.proxy(
                        arrayOf(e),
                        this,
                        changeQuickRedirect,
                        false,
                        26622,
                        arrayOf(NetException::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Double quotes are swapped for single quotes before the text is JSON-quoted, so a
                // message bad "x" is sent as "bad 'x'"; a null message becomes the string "null".
                var msg = e.message
                if (msg != null && msg.contains("\"")) {
                    msg = msg.replace("\"", "'")
                }
                // The error reply carries requestId, errorTips, an empty data string, the
                // NetException error code and loadTimes.
                returnCallback?.call("{\"requestId\":" + JSONObject.quote(streamRequestId) + ",\"errorTips\":" + JSONObject.quote(msg.toString()) + ",\"data\":\"\",\"errCode\":" + e.errorCode.code.toString() + ",\"loadTimes\":" + (System.currentTimeMillis() - startTime) + "}")
            }
        }

        val streamCallback = object : StreamCallback<String>() {
            override fun onStream(data: String?) {
                if (PatchProxy.proxy(
                        arrayOf(data),
                        this,
                        changeQuickRedirect,
                        false,
                        26623,
                        arrayOf(String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                // Each chunk goes to the parser unchanged; events reach the page only through
                // onEventSource above, not from here.
                eventSourceReader.parseLine(data)
            }
        }

        // Unless a redirect on NetStreamHelper takes over, the request is registered and launched
        // below; otherwise this method starts no request itself.
        if (!PatchProxy.proxy(
                arrayOf(activity, jsParams, responseListener, errorListener, streamCallback),
                NetStreamHelper,
                NetStreamHelper.changeQuickRedirect,
                false,
                26655,
                arrayOf(Context::class.java, JSONObject::class.java, NetRequest.ResponseListener::class.java, NetRequest.ErrorListener::class.java, StreamCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            val requestId = jsParams.optString("requestId")
            // The activity must also be a LifecycleOwner, or this cast throws.
            val owner = activity as LifecycleOwner
            if (!PatchProxy.proxy(
                    arrayOf(owner, requestId),
                    ApiRegistry.INSTANCE,
                    ApiRegistry.changeQuickRedirect,
                    false,
                    26682,
                    arrayOf(LifecycleOwner::class.java, String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // observe each lifecycle owner once, then remember its request ids
                val owners = ApiRegistry.pendingRequests
                // pendingRequests holds each owner only once, so its lifecycle gets a single
                // RequestStreamObserver no matter how many streams it starts.
                if (!owners.contains(owner)) {
                    val observer = RequestStreamObserver(owner)
                    owner.lifecycle.addObserver(observer)
                    owners.add(owner)
                }
                // Ids are kept per owner in insertion order, and a repeated id is stored once
                // because the set ignores duplicates.
                ApiRegistry.requestsByKey.getOrPut(owner) { LinkedHashSet() }.add(requestId)
            }
            // GlobalScope is not bound to the activity; the id recorded above is the only link
            // this method makes between the request and the owner's lifecycle.
            GlobalScope.launch(Dispatchers.Main) { StreamRequestCoroutine(jsParams, requestId, responseListener, errorListener, streamCallback).request() }
        }
    }

}
