/*
 * Reports camera-scan timing events through StatisticsLogger and mirrors them to DebugLogger.
 * Start times live in perfTimestamps under keys from buildPerfKey, so a mark for one scan type
 * pairs with the later report for the same type. reportDecodeTime also marks the inject start
 * after it reports. WebView cache reporting keeps its own flag between a start call and an end
 * call.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import com.baidu.homework.activity.search.core.SearchUrlConstants
import com.baidu.homework.common.utils.DebugLogger
import com.dradenor.nlog.utils.StatisticsUtils
import app.stat2.StatisticsLogger
import java.util.concurrent.ConcurrentHashMap

object PerfStatistics {
    /**
     * The map is concurrent, so marks and reports may run on different threads; keys look like
     * "perf_pic_trans_5".
     */
    val perfTimestamps = ConcurrentHashMap<String, Long>()
    private var perfWvCacheEnabled = false

    /**
     * 上报图片解码耗时 perf_pic_decode
     * st=x,type=x
     */
    fun reportDecodeTime(scanType: Int, currentTime: Long){
        if(currentTime <=0)
            return
        val currentTime2 = System.currentTimeMillis()
        // currentTime is a start timestamp, so 1000 passed at 1240 gives st=240. A clock that
        // moved back gives a diff of 0 or less and nothing is reported.
        val diffTime = currentTime2 - currentTime
        if (diffTime <= 0){
            return
        }
        val type = when(scanType){
            2 -> "single"
            1 -> "whole"
            else -> ""
        }
        if(type.isEmpty()){
            return
        }
        StatisticsLogger.logEvent("perf_pic_decode", 5, "st",diffTime.toString(), "type",type)
        DebugLogger.log("CameraTimeStatistic", "perf_pic_decode:$diffTime,type:$type")
        // This is reached only after a report was logged, so scan types other than 1 and 2 get no
        // inject mark here.
        markInjectStart(scanType)
    }

    fun markInjectStart(scanType: Int){
        perfTimestamps[buildPerfKey(scanType, "perf_inject_data")] = System.currentTimeMillis()
    }

    /**
     * 上报 perf_pic_trans 耗时
     * st=x,type=x
     */
    fun reportTransTime(scanType: Int){
        val start = perfTimestamps[buildPerfKey(scanType, "perf_pic_trans")] ?: 0L
        // The value is reset to 0 right after it is read, so a second report without a new
        // markTransStart stops at the start check.
        perfTimestamps[buildPerfKey(scanType, "perf_pic_trans")] = 0L
        if(start <= 0){
            return
        }
        val type = when(scanType){
            1->"whole"
            5->"correct"
            else -> ""
        }
        if(type.isEmpty()) return
        val diffTime = System.currentTimeMillis() - start
        if(diffTime <= 0){
            return
        }
        StatisticsLogger.logEvent("perf_pic_trans", 5, "st",diffTime.toString(), "type",type)
        DebugLogger.log("CameraTimeStatistic", "perf_pic_trans:$diffTime,type:$type")
    }

    fun markTransStart(scanType: Int){
        perfTimestamps[buildPerfKey(scanType, "perf_pic_trans")] = System.currentTimeMillis()
    }


    /**
     * 构建性能统计 key
     * @param scanType 扫描类型
     * @param prefix 前缀 (如 "perf_inject_data", "perf_pic_trans")
     * @return 格式化的 key: "{prefix}_{scanType}"
     */
    fun buildPerfKey(scanType: Int, prefix: String): String {
        return "${prefix}_$scanType"
    }

    fun reportWebViewCache(scanType: Int, url: String?, cached: Boolean) {
        if (scanType != 0 || url != SearchUrlConstants.indexSimplePage) return
        // cached=false closes the window: success is logged only if a start was logged, and then
        // the flag is cleared.
        if (!cached) {
            // 结束统计：此前已开启时上报成功
            if (perfWvCacheEnabled) {
                StatisticsLogger.logEvent("perf_wv_cache", 100, "status", "success")
            }
            perfWvCacheEnabled = false
        } else {
            // 开始统计：开启性能日志后上报开始
            perfWvCacheEnabled = StatisticsUtils.enablePerformanceLog(5)
            if (perfWvCacheEnabled) {
                StatisticsLogger.logEvent("perf_wv_cache", 100, "status", "start")
            }
        }
    }

}
