/*
 * Sends only the "app_time_duration" line of the "zuoye" tracker to durationReportUrl, with the
 * head string added by UrlUtil.buildUrl. It ignores the upload result, returns true for that line
 * and returns false for every other line.
 */
package com.dradenor.nlog.core

import com.dradenor.nlog.utils.UrlUtil

class AppDurationReportInterceptor(private val durationReportUrl: String,
                                   private var uploader: Uploader) : ReportInterceptor {

    override fun handle(trackerName: String, reportUrl: String, headMap:Map<String, *>,
                        headStr: String, lineMap: Map<String, *>, lineStr: String):Boolean {
        if ("zuoye" == trackerName && "app_time_duration" == lineMap["name"]) {
            val url = UrlUtil.buildUrl(durationReportUrl, headStr)
            uploader.uploadLogIgnoreResult(url, lineStr)
            return true
        }
        return false
    }

}
