/*
 * Serves the page's streaming request natively. It adds User-Agent and Referer headers from the
 * calling WebView and starts the request through MultiStreamApi. Each streamed line goes to an
 * SseEventParser, and every parsed event is pushed back into the page by running
 * window.notifyStreamResult. The final outcome is reported once through the JS callback, with
 * loadTimes measured from startTime. One ActionTimeRange holds the timing state across callbacks:
 * onPreRequest starts the clock, an "event:response" line records the response cost, and the first
 * "event:msg" line logs the timings and then stops timing.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import android.os.SystemClock
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.net.api.StreamStatLogger
import com.homework.ai_tab.net.multi.MultiStreamApi
import com.syronix.hybrid.stat.HybridStat
import com.dradenor.annotation.FeAction
import net.rentarex.RequestError
import net.rentarex.CoreCallback
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "core_multiStreamRequest")
class CoreSearchStreamRequestAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, xcc: HybridWebView.JsCallback?) {
        // Without an activity or params it returns silently and never answers the page.
        if (activity == null || params == null) return
        val requestId = params.optString("requestId")
        val headers = params.optJSONObject("headers")
        val index = params.optString("index")
        try {
            // The WebView's User-Agent is added only when the page supplied none and the callback
            // belongs to a WebView.
            if (!headers!!.has("User-Agent") && xcc != null && xcc.isWebViewCallback()) {
                headers.put("User-Agent", xcc.getWebview().settings.userAgentString)
            }
            // Referer is always overwritten with the current page URL when a WebView is available.
            if (xcc != null && xcc.isWebViewCallback()) headers.put("Referer", xcc.getWebview().url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Streamed lines arrive one at a time, and the listener fires for each complete event with
        // its id, event type and data.
        val eventSourceReader = SseEventParser(object : SseEventParser.SseEventListener {
            override fun onEventSource(id: String, event: String, data: String) {
                try {
                    val dataObj = JSONObject()
                    dataObj.put("id", id)
                    dataObj.put("eventType", event)
                    dataObj.put("data", data)
                    val result = JSONObject()
                    result.put("requestId", requestId)
                    result.put("data", dataObj)
                    result.put("index", index)
                    if (xcc != null && xcc.getWebview() != null) {
                        // The JSON object text is placed directly into the script. requestId and
                        // index are echoed so the page can match events to its request, and the
                        // call is skipped if window.notifyStreamResult is not defined.
                        xcc.getWebview().loadUrl("javascript:if(window&&window.notifyStreamResult)window.notifyStreamResult($result)")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        // This wall-clock start is used only for loadTimes in onError and onSuccess.
        val startTime = HybridStat.timestamp()
        val timeReporter = ActionTimeRange()
        //发起请求
        MultiStreamApi.requestStream(activity, xcc?.webview, params, object : CoreCallback {
            override fun onPreRequest() {
                // elapsedRealtime is monotonic. Resetting responseCost keeps a previous run's
                // value out of this request's timings.
                timeReporter.startTime = SystemClock.elapsedRealtime()
                timeReporter.responseCost = 0L
            }

            override fun onStreamData(data: String, requestId: String, firstLine: Boolean) {
                eventSourceReader.parseLine(data)
                if (firstLine) StreamStatLogger.logFirstLine("type", "2", "reqId", requestId) //第一行
                //response 或 msg
                if (timeReporter.startTime > 0L) {
                    if ("event:response" == data) {
                        // For example, a start at 1000 and an "event:response" line at 1300 give
                        // responseCost 300.
                        timeReporter.responseCost = SystemClock.elapsedRealtime() - timeReporter.startTime
                    } else if ("event:msg" == data) {
                        // Continuing the example, an "event:msg" line at 1800 logs t1 = 300, t2 =
                        // 1800 - 1000 - 300 = 500 and stream_time = 800.
                        StreamStatLogger.logTime(
                            "type", "2",
                            "reqId", requestId,
                            "stream_time_t1", timeReporter.responseCost.toString(),
                            "stream_time_t2", (SystemClock.elapsedRealtime() - timeReporter.startTime - timeReporter.responseCost).toString(),
                            "stream_time", (SystemClock.elapsedRealtime() - timeReporter.startTime).toString()
                        )
                        timeReporter.startTime = 0L
                    }
                }
            }

            override fun onError(err: RequestError?, requestId: String) {
                val errMsg = err?.message ?: ""
                // double quotes are shown to the page as single quotes
                val errorTips = if (errMsg.contains("\"")) Regex("\"").replace(errMsg, "'") else errMsg
                val resultObj = JSONObject()
                resultObj.put("requestId", requestId)
                resultObj.put("errorTips", errorTips)
                resultObj.put("data", "")
                // If err is null, putting a null value leaves errCode out of the object.
                resultObj.put("errCode", err?.code)
                resultObj.put("loadTimes", System.currentTimeMillis() - startTime)
                val result = resultObj.toString()

                xcc?.call(result)
                // The logged code is always "-991", whatever err.code holds.
                StreamStatLogger.logFail(
                    "type", "2",
                    "err", errMsg,
                    "code", "-991",
                    "url", StreamStatLogger.truncateUrl(err?.inputStr),
                    "reqId", requestId
                )
            }

            // A cancel sends nothing to the page and logs nothing.
            override fun onCanceled(requestId: String) {
            }

            override fun onSuccess(requestId: String) {
                // The JSON is built by hand, and loadTimes is the wall-clock milliseconds since
                // startTime.
                val result = "{" +
                        "\"errorTips\":\"\"" +
                        ",\"errCode\":0" +
                        ",\"loadTimes\":" + (System.currentTimeMillis() - startTime) +
                        ",\"data\":null" +
                        "}"
                xcc?.call(result as String?)
                StreamStatLogger.logSuccess("type", "2", "reqId", requestId)
            }
        })
    }
}
