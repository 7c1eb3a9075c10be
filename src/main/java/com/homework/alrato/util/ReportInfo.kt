/*
 * Builds ad event reports as key=value strings and posts them through NetRequestHelper to one of
 * three report models. Each public report call merges a fixed set of common fields with the
 * caller's map, joins them with concatContent, and passes the result to a posting method. Both
 * posting methods share requestCount with RETRY_COUNT, so first attempts and retries from the log
 * path and the monitor path draw on one budget per instance. A failure is retried when the error
 * callback calls the same posting method again with the same content.
 */
package com.homework.alrato.util

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.homework.alrato.AlraToSDK
import com.homework.alrato.model.ReportAdxLLogModel
import com.homework.alrato.model.ReportAdxMLogModel
import com.homework.alrato.model.ReportAdxTestLogModel

class ReportInfo {

    /**
     * Built once when the instance is created, so eventTime and uid keep their values from
     * construction; in commonMap + mapInfo the caller's entry wins on a duplicate key.
     */
    private val commonMap = mapOf(
        "eventTime" to System.currentTimeMillis().toString(),
        "role" to "pm",
        "uid" to AlraToSDK.getUserId()
    )

    /**
     * 拼接内容
     */
    private fun concatContent(mapInfo: Map<String, String>?): String {
        if (mapInfo.isNullOrEmpty()) return ""
        val builder = StringBuilder("")
        for ((key, value) in mapInfo) {
            // Every pair gets a trailing "&", then the last one is removed: {a=1, b=2} gives
            // "a=1&b=2&" and then "a=1&b=2".
            builder.append(key).append("=").append(value).append("&")
        }
        //删除最后一个&
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    /**
     * Counts every attempt, not only retries, and nothing shown resets it, so one instance sends
     * at most RETRY_COUNT requests in total across both posting methods.
     */
    private var requestCount = 0

    fun reportAdxLogLog(mapInfo: Map<String, String>) {
        //开放日志
        netPostAdxLLog(concatContent(commonMap + mapInfo))
    }

    /**
     * 请求失败重试
     */
    private fun netPostAdxLLog(content: String) {
        if (requestCount >= RETRY_COUNT) {
            //不重试
            return
        }
        requestCount++
        NetRequestHelper.request(
            null,
            ReportAdxLLogModel.HitLog.create(content),
            object : NetRequestHelper.ResponseListener<ReportAdxLLogModel>() {
                override fun onResponse(response: ReportAdxLLogModel?) {
                    AlraToLog.logDebugLazy { "$TAG:success:" }
                }
            },
            object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    AlraToLog.logErrorLazy { "ReportInfoerror:${error?.toString()}" }
                    //重试
                    netPostAdxLLog(content)
                }
            }
        )

    }

    companion object {

        const val RETRY_COUNT = 3

        const val TAG = "ReportInfo"

        var openTest = false
    }

    /**
     * 监控部分
     */
    fun reportAdxMonitorLog(mapInfo: Map<String, String>) {
        //监控使用
        netPostAdxMLog(concatContent(commonMap + mapInfo))
    }

    /**
     * 请求失败重试
     */
    private fun netPostAdxMLog(content: String) {
        if (requestCount >= RETRY_COUNT) {
            //不重试
            return
        }
        requestCount++
        if (AlraToKtUtil.checkTestReportLog(content)) {
            NetRequestHelper.request(
                null,
                ReportAdxTestLogModel.Input.buildInput(content),
                object : NetRequestHelper.ResponseListener<ReportAdxTestLogModel>() {
                    override fun onResponse(response: ReportAdxTestLogModel?) {
                    }
                },
                object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(error: NetError?) {
                    }
                }
            )
        } else {
            NetRequestHelper.request(
                null,
                ReportAdxMLogModel.AdxHitLog.create(content),
                object : NetRequestHelper.ResponseListener<ReportAdxMLogModel>() {
                    override fun onResponse(response: ReportAdxMLogModel?) {
                        AlraToLog.logDebugLazy { "$TAG:success:" }
                    }
                },
                object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(error: NetError?) {
                        AlraToLog.logErrorLazy { "ReportInfoerror:${error?.toString()}" }
                        //重试
                        netPostAdxMLog(content)
                    }
                }
            )
        }
    }

    /**
     * Takes the same path as reportAdxMonitorLog, so it shares that method's model choice and the
     * request budget.
     */
    fun reportLog(mapInfo: Map<String, String>) {
        //监控使用
        netPostAdxMLog(concatContent(commonMap + mapInfo))
    }

}
