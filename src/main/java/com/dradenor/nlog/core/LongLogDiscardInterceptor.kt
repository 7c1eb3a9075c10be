/*
 * Catches lines whose text reaches sendMaxLength times 1024 characters and returns true for them;
 * shorter lines return false. In a debug build a caught line throws. Otherwise it is recorded
 * through Statistics and RLogReporter with its name, length and field names.
 */
package com.dradenor.nlog.core

import android.text.TextUtils
import com.baidu.homework.base.AppContext
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.nlog.utils.RLogReporter

/**
 * 长日志丢弃
 */
class LongLogDiscardInterceptor(private val sendMaxLength: Int) : ReportInterceptor {

    /**
     * A missing "name" is passed on as an empty string in the non-debug branch.
     */
    private fun handleLogDot(line: String, logMap: Map<String, *>) {
        val logLength = line.length
        val logName = logMap["name"] as String?
        //日志的字段名列表
        val logDesc = TextUtils.join(",", logMap.keys)
        if (AppContext.isDebug()) {
            throw RuntimeException("ContentTooLong Exception:" +
                    "name:" + logName + ", length:" + logLength
                    + ", logDesc:" + logDesc)
        } else {
            Statistics.onNlogStatEventWithPercent("NLogTooLong", 100,
                    "logName", logName ?: "", "logLength", logLength.toString(), "logDesc", logDesc)
            RLogReporter.getInstance().doRLogStat("NLogTooLong", logName ?: "", line)
        }
    }

    override fun handle(trackerName: String, reportUrl: String, headMap: Map<String, *>,
                        headStr: String, lineMap: Map<String, *>, lineStr: String): Boolean {
        // The length is counted in chars, not bytes. With sendMaxLength 4, a line of 4096
        // characters or more is caught.
        if (lineStr.length >= sendMaxLength * 1024) {
            handleLogDot(lineStr, lineMap)
            return true
        }
        return false
    }
}
