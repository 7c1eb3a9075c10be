/*
 * Fires ad tracking URLs for show, click and video events as fire-and-forget HTTP GETs. Each
 * report method runs on AsyncRunner, fills macro placeholders in every URL through replaceUrl, and
 * passes the result to postEventNet. postEventNet enqueues an OkHttp call with the SDK user agent.
 * Click reports also fill the ad view's measured size and the touch down and up coordinates, while
 * show and video reports use the defaults. Responses are closed and failures are only logged.
 * Nothing is retried or returned to callers.
 */
package com.alrato.api.util

import app.display2.DisplayUtils
import android.view.MotionEvent
import android.view.View
import com.baidu.homework.common.work.AsyncRunner
import com.baidu.homework.common.work.Task
import com.dradenor.net.OkHttpClientFactory
import com.homework.alrato.AlraToSDK
import com.homework.alrato.util.AlraToLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object ReportAdnInfo {
    const val TAG = "ReportAdnInfo"
    /**
     * replaceUrl searches for these tokens verbatim in tracking URLs and replaces them with the ad
     * width and height, screen density, and the down and up coordinates.
     */
    private const val ZYB_AD_WIDTH = "__ZYB_AD_WIDTH__"
    private const val ZYB_AD_HEIGHT = "__ZYB_AD_HEIGHT__"
    private const val ZYB_DENSITY = "__ZYB_DENSITY__"
    private const val ZYB_DX = "__ZYB_DX__"
    private const val ZYB_DY = "__ZYB_DY__"
    private const val ZYB_UX = "__ZYB_UX__"
    private const val ZYB_UY = "__ZYB_UY__"

    fun reportShowEvent(reportUrls: List<String>?) {
        if (reportUrls == null || reportUrls.isEmpty()) {
            AlraToLog.logDebug("ReportAdnInfo:reportEvent URLs is null or empty")
            return
        }
        // An exception skips only that URL. Network failures are only logged in onFailure.
        AsyncRunner.execute(object : Task() {
            override fun work() {
                for (url in reportUrls) {
                    try {
                        val replaceUrl = replaceUrl(url)
                        postEventNet(replaceUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun reportClickEvent(
        reportUrls: List<String>?,
        adParentView: View?,
        downMotionEvent: MotionEvent?,
        upMotionEvent: MotionEvent?
    ) {
        if (reportUrls == null || reportUrls.isEmpty()) {
            AlraToLog.logDebug("ReportAdnInfo:reportEvent URLs is null or empty")
            return
        }
        // A missing event falls back to -999, the same default replaceUrl uses. Real coordinates
        // are floats, and toInt() later truncates them, so x=123.7 becomes 123.
        val downX = downMotionEvent?.x ?: -999
        val downY = downMotionEvent?.y ?: -999
        val upX: Number = upMotionEvent?.x ?: -999
        val upY: Number = upMotionEvent?.y ?: -999
        AlraToLog.logInfo("ReportAdnInfo:click:$downX:$downY:$upX:$upY")
        AsyncRunner.execute(object : Task() {
            override fun work() {
                for (url in reportUrls) {
                    try {
                        // The measured size is read on the worker thread when the report runs.
                        // With no view, width and height become -1, whereas show and video reports
                        // get 0 from replaceUrl's defaults.
                        val replaceUrl = replaceUrl(
                            url,
                            adParentView?.measuredWidth ?: -1,
                            adParentView?.measuredHeight ?: -1,
                            downX.toInt(),
                            downY.toInt(),
                            upX.toInt(),
                            upY.toInt()
                        )
                        postEventNet(replaceUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }
    /**
     * Same flow as reportShowEvent; only its log message differs.
     */
    fun reportVideoEvent(reportUrls: List<String>?) {
        if (reportUrls == null || reportUrls.isEmpty()) {
            AlraToLog.logDebug("ReportAdnInfo:reportVideoEvent URLs is null or empty")
            return
        }
        AsyncRunner.execute(object : Task() {
            override fun work() {
                for (url in reportUrls) {
                    try {
                        val replaceUrl = replaceUrl(url)
                        postEventNet(replaceUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it replaces every occurrence of
     * each token in turn. For example, "w=__ZYB_AD_WIDTH__&dx=__ZYB_DX__" with adWidth 320 and
     * downX 45 becomes "w=320&dx=45". Density comes from the current screen metrics as a float
     * string such as "2.0". An empty result makes Request.Builder().url throw in postEventNet, and
     * the caller's per-URL catch absorbs that.
     */
    fun replaceUrl(
        url: String?,
        adWidth: Int = 0,
        adHeight: Int = 0,
        downX: Int = -999,
        downY: Int = -999,
        upX: Int = -999,
        upY: Int = -999
    ): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        AlraToLog.logDebug("ReportAdnInfo:replaceUrl:$url")
        val urlStr = url.replace(ZYB_AD_WIDTH, adWidth.toString())
            .replace(ZYB_AD_HEIGHT, adHeight.toString())
            .replace(ZYB_DENSITY, DisplayUtils.getScreenMetrics().density.toString())
            .replace(ZYB_DX, downX.toString())
            .replace(ZYB_DY, downY.toString())
            .replace(ZYB_UX, upX.toString())
            .replace(ZYB_UY, upY.toString())
        AlraToLog.logDebug("ReportAdnInfo:After:replaceUrl:$urlStr")
        return urlStr
    }

    fun postEventNet(reportUrl: String) {
        // A new client is built for every report. Its network interceptor removes any existing
        // User-Agent before adding the SDK's, so only one such header is sent.
        val client =
            OkHttpClientFactory.getInstance().createClientBuilder().addNetworkInterceptor(
                Interceptor { chain: Interceptor.Chain ->
                    val newRequest =
                        chain.request().newBuilder().removeHeader("User-Agent")
                            .addHeader("User-Agent", AlraToSDK.getUserAgent())
                            .build()
                    chain.proceed(newRequest)
                }
            ).build()
        val req = Request.Builder()
            .url(reportUrl)
            .get()
            .build()
        val call = client.newCall(req)
        // enqueue makes postEventNet return at once, so the caller's try/catch only sees
        // request-building errors, never network failures.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AlraToLog.logError("ReportAdnInfo:postEventNet:error:${e.toString()}")
            }

            override fun onResponse(call: Call, response: Response) {
                AlraToLog.logDebug("ReportAdnInfo:postEventNet:success:")
                // Closing releases the connection. The body is never read, and any HTTP status,
                // including error codes, is logged as success.
                response.close()
            }
        })
    }
}
